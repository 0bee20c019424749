package notifications

import com.dalnolor.haby.android.data.repository.NotificationRepository

/**
 * Sets or clears the daily reminder time on the server (POST auth/me/notification-time).
 */
class IntentionUseCase(val repository: NotificationRepository)
