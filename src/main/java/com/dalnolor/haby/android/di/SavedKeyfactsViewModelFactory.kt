/*
 * Builds a SavedKeyfactsViewModel from two account bindings and the user preferences held in the
 * scope.
 */
package com.dalnolor.haby.android.di

import app.account.AccountLocator
import app.account.AccountSyncer
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.profile.keyfacts.SavedKeyfactsViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object SavedKeyfactsViewModelFactory : (Scope, InjectionParameters) -> SavedKeyfactsViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): SavedKeyfactsViewModel {
        // AccountLocator is passed as modifySavedKeyfactsUseCase and AccountSyncer as
        // getSavedKeyfactUseCase; a missing binding makes scope.get throw, and parameters is
        // ignored.
        return SavedKeyfactsViewModel(
            modifySavedKeyfactsUseCase = scope.get<AccountLocator>(),
            getSavedKeyfactUseCase = scope.get<AccountSyncer>(),
            userDataStorage = scope.get<UserPreferences>()
        )
    }
}
