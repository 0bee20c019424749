package com.dalnolor.haby.android.presentation.mechanics

import android.content.ComponentCallbacks
import kotlinx.coroutines.channels.l_2
import app.prefs.UserPreferences

/**
 * Looks up UserPreferences through the given callbacks on every call, caching nothing.
 */
class ExplanationBottomSheetFragmentInject1(
    private val callbacks: ComponentCallbacks
) : Function0<UserPreferences> { override fun invoke(): UserPreferences = l_2.l(callbacks).b.b(null, UserPreferences::class) as UserPreferences }
