/*
 * Both helpers fill settingsState from the server's notification settings. One only fetches them,
 * while the other first sends the edited list and then fetches again, so the state reflects what
 * the server stored.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import com.dalnolor.haby.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.android.data.repository.NotificationRepository

suspend fun NotificationSettingsViewModel.getNotificationSettings() {
    settingsState.value = (getNotificationsSettingsUseCase.repository as NotificationRepository).api.getNotificationsSettings()
}

suspend fun NotificationSettingsViewModel.setNotificationSettings(settings: List<NotificationSettingItemSchema>) {
    (setNotificationsSettingsUseCase.repository as NotificationRepository).api.setNotificationsSettings(settings)
    settingsState.value = (getNotificationsSettingsUseCase.repository as NotificationRepository).api.getNotificationsSettings()
}
