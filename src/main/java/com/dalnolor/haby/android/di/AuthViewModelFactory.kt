/*
 * Builds an AuthViewModel by resolving its thirteen collaborators from the dependency scope and
 * passing them straight to its constructor. The definition parameters are ignored, so no
 * per-screen arguments reach the view model through this path.
 */
package com.dalnolor.haby.android.di

import app.account.AccountFetcher
import app.account.UserSessionUpdater
import auth.ChangePasswordUseCase2
import auth.OnboardingUseCase
import auth.RegistrationUseCase
import auth.SignInUseCase
import auth.SignUpUseCase
import auth.SocialLoginUseCase
import auth.UserProfileUseCase
import com.dalnolor.haby.android.presentation.auth.auth.AuthViewModel
import com.dalnolor.haby.android.util.ReminderManager
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import notifications.IntentionUseCase as NotificationsUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences
import com.mixpanel.android.mpmetrics.MixpanelAPI as AuthStateUseCase

internal class AuthViewModelFactory :
    Lambda<AuthViewModel>(2),
    Function2<Scope, DefinitionParameters, AuthViewModel> {

    /**
     * Arguments are matched by position, so this order must track AuthViewModel's constructor
     * exactly. NotificationsUseCase and AuthStateUseCase are import aliases, so those two lookups
     * ask the scope for the aliased types named in the imports. Any of the thirteen lookups fails
     * if its type has no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AuthViewModel =
        AuthViewModel(
            scope.get<SignInUseCase>(),
            scope.get<SignUpUseCase>(),
            scope.get<SocialLoginUseCase>(),
            scope.get<UserProfileUseCase>(),
            scope.get<RegistrationUseCase>(),
            scope.get<OnboardingUseCase>(),
            scope.get<ChangePasswordUseCase2>(),
            scope.get<NotificationsUseCase>(),
            scope.get<AuthStateUseCase>(),
            scope.get<ReminderManager>(),
            scope.get<AccountFetcher>(),
            scope.get<UserSessionUpdater>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = AuthViewModelFactory()
    }
}
