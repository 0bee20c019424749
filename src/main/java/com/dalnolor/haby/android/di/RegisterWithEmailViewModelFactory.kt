package com.dalnolor.haby.android.di

import app.account.UserSessionUpdater
import auth.VerifyEmailUseCase
import com.dalnolor.haby.android.presentation.auth.regemail.RegisterWithEmailViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences

/**
 * Builds a RegisterWithEmailViewModel from the email verification, session update and preference
 * dependencies resolved from the dependency scope. The definition parameters are ignored.
 */
internal class RegisterWithEmailViewModelFactory :
    Lambda<RegisterWithEmailViewModel>(2),
    Function2<Scope, DefinitionParameters, RegisterWithEmailViewModel> {

    /**
     * The three arguments are passed positionally in constructor order. If any of
     * VerifyEmailUseCase, UserSessionUpdater or UserPreferences is unregistered, the lookup throws
     * before construction.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RegisterWithEmailViewModel =
        RegisterWithEmailViewModel(
            scope.get<VerifyEmailUseCase>(),
            scope.get<UserSessionUpdater>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = RegisterWithEmailViewModelFactory()
    }
}
