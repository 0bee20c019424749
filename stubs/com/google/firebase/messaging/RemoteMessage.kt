// Stand-in for firebase-messaging's RemoteMessage (not served here): a message as FirebaseMessagingService's stand-in
// reads it from its intent's extras.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(extras: Bundle?) {
    /** The notification part, when the message has a title or a body. */
    val notification: Notification?

    /** The data part: every other string extra. */
    val data: MutableMap<String, String> = LinkedHashMap()

    init {
        val title = extras?.getString("title")
        val body = extras?.getString("body")
        notification = if (title != null || body != null) Notification(title, body) else null
        extras?.keySet()?.filter { it != "title" && it != "body" }?.forEach { key ->
            extras.getString(key)?.let { data[key] = it }
        }
    }

    class Notification(val title: String?, val body: String?)
}
