package com.dalnolor.haby.android.presentation.settings.notifications

import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.prefs.UserPreferences
import usecases.GetNotificationsUseCase
import usecases.MakeNotificationsReadUseCase

class NotificationsCenterViewModel(
    private val getNotificationsUseCase: GetNotificationsUseCase,
    private val makeNotificationsReadUseCase: MakeNotificationsReadUseCase,
    userDataStorage: UserPreferences
) : BaseViewModel() {
    private var hasMore: Boolean = true
    private var isLoading: Boolean = false
    val requestTracker = SingleLiveEvent<Any>()
    val pendingReads = LinkedHashMap<Any, Any>()

    fun getNotifications() {
        // Only one request at a time
        if(hasMore && !isLoading) {
            // hasMore is cleared first so repeat calls are ignored while the request runs; it
            // comes back only after the result is posted, so a throw stops further loading.
            hasMore = false
            runAsync({
                requestTracker.postValue(getNotificationsUseCase())
                hasMore = true
            }, true)
        }
    }
}
