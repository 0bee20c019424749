package com.dalnolor.haby.android.util

import app.prefs.UserPreferences
import org.koin.core.scope.Scope

/**
 * Each call resolves UserPreferences from the given Koin scope.
 */
class PurchasingManagerPreferencesInject(private val scope: Scope) : () -> UserPreferences {

    override fun invoke(): UserPreferences {
        return scope.get(UserPreferences::class)
    }
}
