/*
 * Receives Firebase Cloud Messaging callbacks. Each incoming message with a notification part is
 * shown as a high-priority notification whose tap opens MainActivity, carrying the message's data
 * map as extras. Every message, with or without that part, is logged as a push event through the
 * event repository. New registration tokens are sent to the server in a background coroutine.
 */
package com.dalnolor.haby.android.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.bytedance.R
import com.google.firebase.messaging.RemoteMessage
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.FirebaseRegistrationRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.EventRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import auth.RegisterNotificationsTokenUseCase

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

    companion object {
        const val notificationId = 0
    }

    /**
     * Both dependencies come lazily from Koin; the use case is invoked through the Lazy's value,
     * and the repository through property delegation.
     */
    private val api: Lazy<RegisterNotificationsTokenUseCase> = inject()


    private val eventRepository: EventRepository by inject()


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Extract the notification message
        remoteMessage.notification?.let {
            // A missing title or body falls back to the app name.
            val title = it.title ?: getString(R.string.app_name)
            val message = it.body ?: getString(R.string.app_name)
            val deepLinkData =
                remoteMessage.data // map of key-value pairs sent with the message

            createAndCancelNotification(title, message, deepLinkData)
        }

        // Logged even for data-only messages; then both parts are null and the string template
        // gives itemName "null null".
        eventRepository.postEventAsync(
            EventTrackRequestBody(
                eventName = EventName.PUSH_SENT.stringValue,
                eventPayload = EventPayload(
                    itemName = "${remoteMessage.notification?.title} ${remoteMessage.notification?.body}"
                )
            )
        )
    }

    private fun createAndCancelNotification(
        title: String,
        message: String,
        deepLinkData: MutableMap<String, String>
    ) {
        val intent = Intent(
            this,
            com.dalnolor.haby.android.presentation.MainActivity::class.java
        ).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Every pair becomes an extra, and the action is overwritten on each pass, so it ends
            // as the last value in the map's iteration order: data {screen=home, id=7} iterated in
            // that order leaves the action "7".
            deepLinkData.keys.forEach { key ->
                // Put each key-value pair from deepLinkData into the intent as extras
                val value = deepLinkData.get(key)
                putExtra(key, value)
                this.action = value
            }


        }


        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so a later message
        // replaces the extras of the one before.
        val pendingIntent = PendingIntent.getActivity(
            this, 0,
            intent, PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val channelId = getString(R.string.default_notification_channel_id)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(resources.getColor(R.color.purple))
            .setContentTitle(title)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentText(message)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id doubles as its visible name; creating a channel whose id already
            // exists does not change its sound or importance.
            val channel = NotificationChannel(
                channelId, channelId,
                NotificationManager.IMPORTANCE_HIGH
            )

            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .build()
            channel.setSound(
                defaultSoundUri, audioAttributes
            )
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }
        // A fixed id of 0, shadowing the companion constant of the same value, makes each new
        // notification replace the previous one.
        val notificationId = 0

        notificationManager.notify(notificationId, notificationBuilder.build())
    }

    /**
     * Runs on GlobalScope, so the call is not tied to the service's lifecycle; any exception is
     * caught and dropped, with no retry here.
     */
    override fun onNewToken(token: String) {
        // Register the new token with the server
        GlobalScope.launch {
            try {
                api.value(FirebaseRegistrationRequestBody(registrationToken = token))
            } catch (e: Exception) {
            }
        }
    }

}
