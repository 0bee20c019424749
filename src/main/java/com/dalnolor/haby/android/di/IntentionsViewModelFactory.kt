package com.dalnolor.haby.android.di

import app.account.AccountObserver
import com.dalnolor.haby.android.presentation.auth.onboarding.intentions.IntentionsViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences

/**
 * Builds an IntentionsViewModel from the AccountObserver and UserPreferences that the dependency
 * scope resolves; the definition parameters are ignored.
 */
internal class IntentionsViewModelFactory :
    Lambda<IntentionsViewModel>(2),
    Function2<Scope, DefinitionParameters, IntentionsViewModel> {

    /**
     * Both lookups throw if their type is not defined in the scope, so nothing is constructed in
     * that case.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IntentionsViewModel =
        IntentionsViewModel(scope.get<AccountObserver>(), scope.get<UserPreferences>())

    companion object {
        @JvmField
        val INSTANCE = IntentionsViewModelFactory()
    }
}
