/*
 * A widget provider that takes all its behaviour from BaseWidget unchanged.
 */
package com.dalnolor.haby.android.services.widgets

class HabyWidget : BaseWidget()
