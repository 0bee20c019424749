/*
 * Fetches the unread-notification count from the API, posts that count into
 * userDataStorage.streakCount and returns the schema unchanged.
 */
package com.dalnolor.haby.android.data.repository

import com.dalnolor.haby.android.data.networking.api.NotificationAPI
import com.dalnolor.haby.android.data.networking.model.NotificationCountSchema
import domain.NotificationsRepository
import app.prefs.UserPreferences

/**
 * Also implements NotificationRepository, so the same instance exposes api through that
 * interface's override as well.
 */
class NotificationsRepositoryImpl(
	override val api: NotificationAPI,
	val userDataStorage: UserPreferences
) : NotificationsRepository, NotificationRepository {
	override suspend fun getUnreadNotificationsCount(): NotificationCountSchema {
		val schema = api.getUnreadNotificationsCount()
		// Keep the stored count in sync with the server's value
		userDataStorage.streakCount.postValue(schema.count)
		return schema
	}
}
