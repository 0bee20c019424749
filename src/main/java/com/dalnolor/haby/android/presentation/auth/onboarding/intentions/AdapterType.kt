/*
 * Lists three adapter modes: intentions, age and time.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding.intentions

enum class AdapterType {
    INTENTIONS, AGE, TIME
}
