/*
 * Builds a FreezeStoreViewModel from freeze-product, account-state, gem-purchase, subscription and
 * preference dependencies resolved from the dependency scope. The definition parameters are
 * ignored.
 */
package com.dalnolor.haby.android.di

import app.account.AccountStateHolder
import com.dalnolor.haby.android.presentation.stores.FreezeStoreViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences
import app.bridge.GetFreezeProductUseCase
import app.bridge.PurchaseGemsUseCase
import app.bridge.StoreSubscriptionUseCase

internal class FreezeStoreViewModelFactory :
    Lambda<FreezeStoreViewModel>(2),
    Function2<Scope, DefinitionParameters, FreezeStoreViewModel> {

    /**
     * Positional arguments: GetFreezeProductUseCase comes first and UserPreferences last, matching
     * the constructor. Swapping two arguments of different types would fail to compile, but every
     * type must still have a definition in the scope at runtime.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FreezeStoreViewModel =
        FreezeStoreViewModel(
            scope.get<GetFreezeProductUseCase>(),
            scope.get<AccountStateHolder>(),
            scope.get<PurchaseGemsUseCase>(),
            scope.get<StoreSubscriptionUseCase>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = FreezeStoreViewModelFactory()
    }
}
