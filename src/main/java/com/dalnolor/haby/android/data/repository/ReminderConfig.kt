/*
 * Groups an optional notification time with flags for opening settings and for showing a
 * permission popup.
 */
package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema

data class ReminderConfig(
    val notificationTimeSchema: NotificationTimeSchema?,
    val openSettings: Boolean,
    val showPermissionPopup: Boolean,
)
