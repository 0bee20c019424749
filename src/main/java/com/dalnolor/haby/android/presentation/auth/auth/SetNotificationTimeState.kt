/*
 * Saves the reminder time on the server and in preferences, schedules or cancels the local
 * reminder to match, and then posts the update event.
 */
package com.dalnolor.haby.android.presentation.auth.auth

import android.content.Context
import com.google.gson.JsonObject
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema

internal suspend fun AuthViewModel.setNotificationTimeState(schema: NotificationTimeSchema?, context: Context) {
    // a null schema turns the reminder off
    if (schema == null) {
        // An empty JSON object is sent in place of a schema.
        setNotificationTimeUseCase.repository.api.setNotificationTime(JsonObject())
        userDataStorage.prefs.edit().putBoolean("38.the.app.reminder", false).commit()
        reminderManager.cancelReminders(context)
    } else {
        setNotificationTimeUseCase.repository.api.setNotificationTime(schema)
        userDataStorage.prefs.edit().putBoolean("38.the.app.reminder", true).commit()
        userDataStorage.prefs.edit().putInt("38.the.app.notification.hours", schema.hours).commit()
        // Minutes are rounded to 0 or 30: any nonzero value, such as 15, is stored and scheduled
        // as 30.
        userDataStorage.prefs.edit().putInt("38.the.app.notification.minutes", if (schema.minutes == 0) 0 else 30).commit()
        reminderManager.scheduleReminder(context, schema.hours, if(schema.minutes == 0) 0 else 30)
    }
    // Both branches post null here, but only after the API call has succeeded.
    uiStateRepository.notificationTimeUpdatedEvent.value=null
}
