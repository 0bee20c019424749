/*
 * One day block: a date in epoch milliseconds, as NotificationBlockAdapter reads it, plus that
 * day's notifications.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import com.dalnolor.haby.android.data.networking.model.NotificationItemSchema

data class NotificationBlockItemSchema(
    val date: Long,
    val messages: List<NotificationItemSchema>
)
