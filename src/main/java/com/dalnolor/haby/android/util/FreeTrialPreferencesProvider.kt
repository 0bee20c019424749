/*
 * Looks up UserPreferences in the Koin scope on every call, exposed as a zero-argument function.
 */
package com.dalnolor.haby.android.util

import org.koin.core.scope.Scope
import app.prefs.UserPreferences

class FreeTrialPreferencesProvider(private val scope: Scope) : Function0<UserPreferences> {

    override operator fun invoke(): UserPreferences {
        return scope.get(parameters = null)
    }
}
