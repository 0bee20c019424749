package com.dalnolor.haby.android.di

import app.account.AccountCacheHolder
import app.account.AccountFetcher
import app.account.AccountRepositoryRef
import com.dalnolor.haby.android.presentation.main.HomeFragmentViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences

/**
 * Builds a HomeFragmentViewModel from account cache, account repository, account fetcher and
 * preference dependencies resolved from the dependency scope. The definition parameters are
 * ignored.
 */
internal class HomeFragmentViewModelFactory :
    Lambda<HomeFragmentViewModel>(2),
    Function2<Scope, DefinitionParameters, HomeFragmentViewModel> {

    /**
     * Arguments are positional and must follow the constructor: cache holder, repository
     * reference, fetcher, then UserPreferences. Each type must be registered in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeFragmentViewModel =
        HomeFragmentViewModel(
            scope.get<AccountCacheHolder>(),
            scope.get<AccountRepositoryRef>(),
            scope.get<AccountFetcher>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = HomeFragmentViewModelFactory()
    }
}
