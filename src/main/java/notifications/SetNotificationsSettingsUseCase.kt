package notifications

import domain.NotificationsRepository

/**
 * Saves the notification settings (PATCH notification/settings).
 */
class SetNotificationsSettingsUseCase(val repository: NotificationsRepository)
