/*
 * Resolves UserPreferences from Koin through the given component callbacks each time it is invoked
 * with no arguments.
 */
package com.dalnolor.haby.android.presentation.mechanics

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.prefs.UserPreferences

class ExplanationBottomSheetFragmentInject1(
    private val callbacks: ComponentCallbacks
) : Function0<UserPreferences> { override fun invoke(): UserPreferences = callbacks.getKoin().get(UserPreferences::class, null) }
