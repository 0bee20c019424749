// Stand-in for firebase-messaging's FirebaseMessagingService (not served here). No push service runs: a message or a
// new registration token reaches the service as an intent to it, the way the platform starts a service:
// ACTION_MESSAGE carries the notification's "title" and "body" and the message's data as the other string extras,
// ACTION_NEW_TOKEN carries "token".
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_MESSAGE -> onMessageReceived(RemoteMessage(intent.extras))
            ACTION_NEW_TOKEN -> intent.getStringExtra("token")?.let(::onNewToken)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        const val ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
    }
}
