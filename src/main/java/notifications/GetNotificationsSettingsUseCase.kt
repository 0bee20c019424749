package notifications

import domain.NotificationsRepository

/**
 * Push and e-mail settings per notification type (GET notification/settings).
 */
class GetNotificationsSettingsUseCase(val repository: NotificationsRepository)
