/*
 * Creates a NotificationsSettingsViewModel from the get and set notification-settings use cases
 * and the user preferences.
 */
package com.dalnolor.haby.android.di

import notifications.GetNotificationsSettingsUseCase
import notifications.SetNotificationsSettingsUseCase
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.settings.notifications.NotificationsSettingsViewModel
import org.koin.core.parameter.DefinitionParameters as InjectionParameters
import org.koin.core.scope.Scope

internal object NotificationsSettingsViewModelFactory : (Scope, InjectionParameters) -> NotificationsSettingsViewModel {
    override fun invoke(scope: Scope, parameters: InjectionParameters): NotificationsSettingsViewModel {
        // The scope lookups run in the written order, setter first and getter second, and any
        // unregistered type makes scope.get throw; the parameters value is never read.
        return NotificationsSettingsViewModel(
            setNotificationsSettingsUseCase = scope.get<SetNotificationsSettingsUseCase>(),
            getNotificationsSettingsUseCase = scope.get<GetNotificationsSettingsUseCase>(),
            userDataStorage = scope.get<UserPreferences>()
        )
    }
}
