/*
 * Loads a page of notifications and merges it into the view model's pendingReads map, keyed by id.
 * It then publishes all held notifications to requestTracker, grouped into one block per calendar
 * day. Finally it asks the server to mark the page's unopened notifications as read.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import android.text.format.DateUtils
import androidx.lifecycle.viewModelScope
import com.dalnolor.haby.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationStatusTypes
import com.dalnolor.haby.android.data.repository.NotificationRepository
import kotlinx.coroutines.launch
import com.dalnolor.haby.android.presentation.settings.notifications.NotificationBlockItemSchema as NotificationBlockItem
import java.util.Calendar

fun NotificationsCenterViewModel.loadNotifications() {
    viewModelScope.launch(exceptionHandler) {
        // The offset is the count of distinct notifications already held, so 120 held means the
        // next request starts at 120.
        val count = pendingReads.size

        val response = (getNotificationsUseCase.repository as NotificationRepository).api.getNotifications(limit = 50, offset = count)

        response.forEach {
            pendingReads[it.id] = it
        }

        // True whenever the page is short: 30 of 50 gives true, a full 50 gives false.
        isLoading = response.isEmpty() || response.size < 50

        val sortedNotifications = pendingReads.values.sortedWith(compareBy { it.createdAt })

        if (sortedNotifications.isNotEmpty()) {
            val blocks = mutableListOf<NotificationBlockItem>()
            var i = 0
            // Group consecutive notifications that fall on the same calendar day
            while (i < sortedNotifications.size) {
                // createdAt is scaled from seconds to milliseconds, and a block ends at the first
                // item whose day-of-year or year differs. For example, 23:00 and 01:00 on the next
                // local day land in two blocks.
                val initialCalendar = Calendar.getInstance().apply { timeInMillis = sortedNotifications[i].createdAt * 1000L }
                val list = mutableListOf<NotificationItemSchema>()
                // The first pass compares an item with itself, so each outer pass takes at least
                // one item and the loop always ends.
                do {
                    val nextCalendar = Calendar.getInstance().apply { timeInMillis = sortedNotifications[i].createdAt * 1000L }
                    val day = initialCalendar.get(Calendar.DAY_OF_YEAR)
                    val nextDay = nextCalendar.get(Calendar.DAY_OF_YEAR)
                    val year = initialCalendar.get(Calendar.YEAR)
                    val nextYear = nextCalendar.get(Calendar.YEAR)
                    if (day == nextDay && year == nextYear) {
                        list.add(sortedNotifications[i])
                        i++
                    } else {
                        break
                    }
                } while (i < sortedNotifications.size)
                val todayTimeValue = initialCalendar.timeInMillis
                // A block is stamped with its first item's time, and both branches list its items
                // newest first.
                blocks.add(NotificationBlockItem(todayTimeValue,
                        if (DateUtils.isToday(todayTimeValue)) list.sortedWith(compareByDescending { it.createdAt })
                        else list.sortedWith(compareByDescending { it.createdAt }))
                )
            }

            requestTracker.value = blocks
        } else {
            requestTracker.value = emptyList()
        }

        // Only ids from this response whose status is not OPENED are sent, and an empty list skips
        // the call.
        response.filter { it.status != NotificationStatusTypes.OPENED.stringValue }
                .map { it.id }.toList().let {
                    if (it.isNotEmpty()) {
                        (makeNotificationsReadUseCase.repository as NotificationRepository).api.makeNotificationsRead(it)
                    }
                }
    }
}
