/*
 * Drives paging for the notifications center. getNotifications runs loadNotifications through
 * runAsync, gated by hasMore and isLoading. requestTracker is a SingleLiveEvent holding day blocks
 * of the kind NotificationBlockAdapter shows.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import com.dalnolor.haby.android.presentation.custom.BaseViewModel
import com.dalnolor.haby.android.util.SingleLiveEvent
import app.prefs.UserPreferences
import com.dalnolor.haby.android.data.networking.model.NotificationItemSchema
import notifications.GetNotificationsUseCase
import notifications.MakeNotificationsReadUseCase

class NotificationsCenterViewModel(
    val getNotificationsUseCase: GetNotificationsUseCase,
    val makeNotificationsReadUseCase: MakeNotificationsReadUseCase,
    userDataStorage: UserPreferences
) : BaseViewModel() {
    var hasMore: Boolean = true
    var isLoading: Boolean = false
    /** The notifications held, by day (loadNotifications). */
    val requestTracker = SingleLiveEvent<List<NotificationBlockItemSchema>>()
    val pendingReads = LinkedHashMap<Int, NotificationItemSchema>()

    fun getNotifications() {
        // Only one request at a time
        if(hasMore && !isLoading) {
            // Clearing hasMore before the async work starts makes further calls skip until
            // loadNotifications returns and hasMore is set back to true. If loadNotifications
            // throws, that reset is not reached.
            hasMore = false
            runAsync({
                // The page and its day blocks come from loadNotifications.
                loadNotifications()
                hasMore = true
            }, true)
        }
    }
}
