/*
 * Assembles a LotteryViewModel from three scope bindings: two account types and the user
 * preferences.
 */
package com.dalnolor.haby.android.di

import app.account.AccountRepositoryProvider
import app.account.AccountStateHolder
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.profile.lottery.LotteryViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object LotteryViewModelFactory : (Scope, InjectionParameters) -> LotteryViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): LotteryViewModel {
        // AccountRepositoryProvider goes to getLotteryUseCase and AccountStateHolder to
        // getStatisticUseCase, so changing either binding changes what these slots receive;
        // parameters is unused.
        return LotteryViewModel(
            getLotteryUseCase = scope.get<AccountRepositoryProvider>(),
            getStatisticUseCase = scope.get<AccountStateHolder>(),
            userDataStorage = scope.get<UserPreferences>()
        )
    }
}
