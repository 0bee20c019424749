package com.dalnolor.haby.android.presentation.settings.notifications

import androidx.lifecycle.MutableLiveData
import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import app.prefs.UserPreferences
import usecases.GetNotificationsSettingsUseCase
import usecases.SetNotificationsSettingsUseCase

/**
 * Notification settings screen state; the use cases and preferences are held for its requests.
 */
class NotificationsSettingsViewModel(
    private val setNotificationsSettingsUseCase: SetNotificationsSettingsUseCase,
    private val getNotificationsSettingsUseCase: GetNotificationsSettingsUseCase,
    private val userDataStorage: UserPreferences
) : BaseViewModel() {
    /**
     * Typed Any, so observers must check what was posted.
     */
    val settingsState: MutableLiveData<Any> = MutableLiveData()
}
