/*
 * Builds an OnBoardingVideoFragmentViewModel from the scope's AccountRepositoryHandle and user
 * preferences bindings.
 */
package com.dalnolor.haby.android.di

import app.account.AccountRepositoryHandle
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.auth.onboarding.OnBoardingVideoFragmentViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object OnBoardingVideoFragmentViewModelFactory : (Scope, InjectionParameters) -> OnBoardingVideoFragmentViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): OnBoardingVideoFragmentViewModel {
        // AccountRepositoryHandle fills the updateChecklistItemUseCase slot, and parameters is
        // unused, so no per-screen value is passed in.
        return OnBoardingVideoFragmentViewModel(
            updateChecklistItemUseCase = scope.get<AccountRepositoryHandle>(),
            userDataStorage = scope.get<UserPreferences>()
        )
    }
}
