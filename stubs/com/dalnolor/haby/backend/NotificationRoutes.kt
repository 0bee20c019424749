// Stand-in for the app's backend (not to be had): the endpoints of NotificationAPI.
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.NotificationCountSchema
import com.dalnolor.haby.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema
import com.google.gson.JsonObject

fun BackendServer.notificationRoutes() {
    route("GET", "notification") { call ->
        call.user.notifications.asReversed()
            .drop(call.query["offset"]?.toIntOrNull() ?: 0).take(call.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
    }
    route("GET", "notification/unread-count") { call -> NotificationCountSchema(call.user.notifications.count { it.status != "opened" }) }
    route("PATCH", "notification/make-read") { call ->
        val ids = call.body<List<Int>>()
        call.user.notifications.filter { it.id in ids }.forEach { it.status = "opened" }
        ok()
    }
    route("GET", "notification/settings") { call -> call.user.notificationSettings }
    route("PATCH", "notification/settings") { call ->
        val user = call.user
        val changed = call.body<List<NotificationSettingItemSchema>>().associateBy { it.id }
        user.notificationSettings = user.notificationSettings.map { changed[it.id] ?: it }
        ok("Settings saved")
    }
    route("POST", "auth/me/notification-time") { call ->
        // An empty object turns the reminder off.
        val body = call.body<JsonObject>()
        call.user.notificationTime = if (body.has("hours")) gson.fromJson(body, NotificationTimeSchema::class.java) else null
        ok("Reminder saved")
    }
}
