/*
 * Koin calls this definition with the resolving scope each time UserPreferences is requested.
 */
package com.dalnolor.haby.android.di

import app.prefs.UserPreferences
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Creates UserPreferences from scope.androidContext() and ignores the parameters argument.
 */
internal object UserPreferencesDefinition : Function2<Scope, DefinitionParameters, UserPreferences> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UserPreferences {
        // Throws MissingAndroidContextException when Koin was started without an Android context
        // registered.
        return UserPreferences(scope.androidContext())
    }
}
