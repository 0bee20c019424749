/*
 * Builds a BonusDaysViewModel from the Koin scope, resolving the user preferences and two account
 * bindings on each call.
 */
package com.dalnolor.haby.android.di

import app.account.AccountFetcher
import app.account.AccountRepositoryRef
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.profile.bonus.BonusDaysViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object BonusDaysViewModelFactory : (Scope, InjectionParameters) -> BonusDaysViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): BonusDaysViewModel {
        // Each scope.get throws if its type has no binding in the scope, and parameters is
        // ignored, so callers cannot override these dependencies.
        return BonusDaysViewModel(
            userDataStorage = scope.get<UserPreferences>(),
            dailyBonusUseCase = scope.get<AccountRepositoryRef>(),
            getProfileUseCase = scope.get<AccountFetcher>()
        )
    }
}
