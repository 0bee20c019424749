/*
 * Creates a ShopViewModel from the user preferences and the gems-for-ads use case resolved in the
 * scope.
 */
package com.dalnolor.haby.android.di

import app.bridge.GemsForAdsUseCase
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.stores.shop.ShopViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object ShopViewModelFactory : (Scope, InjectionParameters) -> ShopViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): ShopViewModel {
        // If either type is not registered in the scope, scope.get throws before construction;
        // parameters is not read.
        return ShopViewModel(
            userDataStorage = scope.get<UserPreferences>(),
            getGemsForAdsUseCase = scope.get<GemsForAdsUseCase>()
        )
    }
}
