/*
 * Builds an EditProfileViewModel from account repository, account fetching, profile editing,
 * unread-notification count and preference dependencies taken from the dependency scope. The
 * definition parameters are ignored.
 */
package com.dalnolor.haby.android.di

import app.account.AccountFetcher
import app.account.AccountRepositoryWrapper
import auth.ProfileEditUseCase
import com.dalnolor.haby.android.presentation.profile.edit.EditProfileViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import notifications.GetUnreadNotificationsCountUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters
import app.prefs.UserPreferences

internal class EditProfileViewModelFactory :
    Lambda<EditProfileViewModel>(2),
    Function2<Scope, DefinitionParameters, EditProfileViewModel> {

    /**
     * The five arguments are passed in constructor order, with UserPreferences last. Reordering
     * them, or dropping a registration for any of these types, breaks creation of the view model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditProfileViewModel =
        EditProfileViewModel(
            scope.get<AccountRepositoryWrapper>(),
            scope.get<AccountFetcher>(),
            scope.get<ProfileEditUseCase>(),
            scope.get<GetUnreadNotificationsCountUseCase>(),
            scope.get<UserPreferences>()
        )

    companion object {
        @JvmField
        val INSTANCE = EditProfileViewModelFactory()
    }
}
