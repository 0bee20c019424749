/*
 * Builds a SubscriptionViewModel from the scope's AccountDataHolder and user preferences bindings.
 */
package com.dalnolor.haby.android.di

import app.account.AccountDataHolder
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.stores.subscriptions.SubscriptionViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object SubscriptionViewModelFactory : (Scope, InjectionParameters) -> SubscriptionViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): SubscriptionViewModel {
        // AccountDataHolder fills the userStatusUseCase slot, a missing binding makes scope.get
        // throw before construction, and parameters is unused.
        return SubscriptionViewModel(
            userStatusUseCase = scope.get<AccountDataHolder>(),
            userDataStorage = scope.get<UserPreferences>()
        )
    }
}
