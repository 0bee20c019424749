/*
 * Builds a NotificationsCenterViewModel from the use cases that fetch notifications and mark them
 * read, plus the user preferences.
 */
package com.dalnolor.haby.android.di

import app.prefs.UserPreferences
import notifications.GetNotificationsUseCase
import notifications.MakeNotificationsReadUseCase
import com.dalnolor.haby.android.presentation.settings.notifications.NotificationsCenterViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object NotificationsCenterViewModelFactory : (Scope, InjectionParameters) -> NotificationsCenterViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): NotificationsCenterViewModel {
        // All three lookups use the scope passed in, and a missing binding makes scope.get throw
        // before the constructor runs; parameters is ignored.
        return NotificationsCenterViewModel(
            getNotificationsUseCase = scope.get<GetNotificationsUseCase>(),
            makeNotificationsReadUseCase = scope.get<MakeNotificationsReadUseCase>(),
            userDataStorage = scope.get<UserPreferences>()
        )
    }
}
