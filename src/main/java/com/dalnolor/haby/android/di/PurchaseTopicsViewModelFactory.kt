/*
 * Creates a PurchaseTopicsViewModel from the topic purchase use case, the topics use cases and the
 * user preferences in the scope.
 */
package com.dalnolor.haby.android.di

import app.bridge.PurchaseTopicUseCase
import content.TopicsUseCases
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.stores.PurchaseTopicsViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object PurchaseTopicsViewModelFactory : (Scope, InjectionParameters) -> PurchaseTopicsViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): PurchaseTopicsViewModel {
        // Each call performs three fresh scope lookups and returns a new view model; a missing
        // binding makes scope.get throw, and parameters is not read.
        return PurchaseTopicsViewModel(
            purchaseTopicUseCase = scope.get<PurchaseTopicUseCase>(),
            topicsUseCases = scope.get<TopicsUseCases>(),
            userDataStorage = scope.get<UserPreferences>()
        )
    }
}
