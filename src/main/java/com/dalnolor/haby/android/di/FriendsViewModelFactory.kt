/*
 * Builds a FriendsViewModel from two scope bindings, the friends repository and the user
 * preferences.
 */
package com.dalnolor.haby.android.di

import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.repository.FriendsRepository
import com.dalnolor.haby.android.presentation.profile.friends.FriendsViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object FriendsViewModelFactory : (Scope, InjectionParameters) -> FriendsViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): FriendsViewModel {
        // The lookups run in the written order, and a missing binding makes scope.get throw before
        // the constructor runs.
        return FriendsViewModel(
            friendsRepository = scope.get<FriendsRepository>(),
            userDataStorage = scope.get<UserPreferences>()
        )
    }
}
