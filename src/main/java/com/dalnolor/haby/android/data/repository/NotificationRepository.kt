package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.NotificationAPI

/**
 * The notification use cases reach the notification endpoints through this.
 */
interface NotificationRepository {
    val api: NotificationAPI
}
