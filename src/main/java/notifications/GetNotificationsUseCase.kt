package notifications

import domain.NotificationsRepository

/**
 * The notification centre's list, a page at a time (GET notification).
 */
class GetNotificationsUseCase(val repository: NotificationsRepository)
