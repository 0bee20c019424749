package com.dalnolor.haby.android.presentation.settings.notifications

import androidx.lifecycle.MutableLiveData
import com.dalnolor.haby.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import app.prefs.UserPreferences
import notifications.GetNotificationsSettingsUseCase
import notifications.SetNotificationsSettingsUseCase
import com.dalnolor.haby.android.presentation.settings.notifications.getNotificationSettings as fetchNotificationSettings
import com.dalnolor.haby.android.presentation.settings.notifications.setNotificationSettings as saveNotificationSettings

/**
 * Notification settings screen state; the use cases and preferences are held for its requests.
 */
class NotificationsSettingsViewModel(
    val setNotificationsSettingsUseCase: SetNotificationsSettingsUseCase,
    val getNotificationsSettingsUseCase: GetNotificationsSettingsUseCase,
    val userDataStorage: UserPreferences
) : BaseViewModel() {
    /**
     * The settings as the server last answered them.
     */
    val settingsState: MutableLiveData<List<NotificationSettingItemSchema>> = MutableLiveData()

    /** Loads the settings (NotificationsSettingsViewModelCoroutines) into settingsState. */
    fun getNotificationSettings() = runAsync({ fetchNotificationSettings() })

    /** Saves the settings, then reads them back into settingsState. */
    fun setNotificationSettings(settings: List<NotificationSettingItemSchema>) = runAsync({ saveNotificationSettings(settings) }, false)
}

/** The notification settings screen's view model under the name the screen uses. */
typealias NotificationSettingsViewModel = NotificationsSettingsViewModel
