package com.dalnolor.haby.android.di

import app.account.AccountFetcher
import app.account.AccountSessionHolder
import com.dalnolor.haby.android.presentation.auth.onboarding.tags.TagsViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences

/**
 * Builds a TagsViewModel from the account session holder, account fetcher and preferences resolved
 * from the dependency scope; the definition parameters are ignored.
 */
internal class TagsViewModelFactory :
    Lambda<TagsViewModel>(2),
    Function2<Scope, DefinitionParameters, TagsViewModel> {

    /**
     * The arguments follow TagsViewModel's constructor order. Each of the three types must have a
     * definition in the scope, or this call throws.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TagsViewModel =
        TagsViewModel(
            scope.get<AccountSessionHolder>(),
            scope.get<AccountFetcher>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = TagsViewModelFactory()
    }
}
