/*
 * Declares the suspending lookup of the unread notifications count.
 */
package domain

import com.dalnolor.haby.android.data.networking.model.NotificationCountSchema

interface NotificationsRepository {
    suspend fun getUnreadNotificationsCount(): NotificationCountSchema
}
