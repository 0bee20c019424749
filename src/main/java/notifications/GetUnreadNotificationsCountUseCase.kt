package notifications

import domain.NotificationsRepository

/**
 * The number of unread notifications, also kept in the stored user data.
 */
class GetUnreadNotificationsCountUseCase(val repository: NotificationsRepository) {
    suspend operator fun invoke() = repository.getUnreadNotificationsCount()
}
