package com.dalnolor.haby.android.di

import app.prefs.UserPreferences
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.flow.internal.m_2
import org.koin.core.scope.Scope

/**
 * Creates UserPreferences from m_2.a(scope) and ignores the parameters argument.
 */
internal object UserPreferencesDefinition : Function2<Scope, mg.a, UserPreferences> {
    override fun invoke(scope: Scope, parameters: mg.a): UserPreferences {
        return UserPreferences(m_2.a(scope))
    }
}
