package notifications

import domain.NotificationsRepository

/**
 * Marks notifications as read (PATCH notification/make-read).
 */
class MakeNotificationsReadUseCase(val repository: NotificationsRepository)
