/*
 * Builds a ChooseAvatarViewModel from account settings, purchase, avatar-source and preference
 * dependencies resolved from the scope. The definition parameters are ignored.
 */
package com.dalnolor.haby.android.di

import app.account.AccountSettingsHolder
import com.dalnolor.haby.android.presentation.profile.avatar.ChooseAvatarViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences
import app.bridge.AvatarSourceUseCase
import app.bridge.PurchaseRepositoryHolder

internal class ChooseAvatarViewModelFactory :
    Lambda<ChooseAvatarViewModel>(2),
    Function2<Scope, DefinitionParameters, ChooseAvatarViewModel> {

    /**
     * The four lookups are positional, so their order must match ChooseAvatarViewModel's
     * constructor. A missing definition for any of them makes the call throw before the view model
     * exists.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChooseAvatarViewModel =
        ChooseAvatarViewModel(
            scope.get<AccountSettingsHolder>(),
            scope.get<PurchaseRepositoryHolder>(),
            scope.get<AvatarSourceUseCase>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = ChooseAvatarViewModelFactory()
    }
}
