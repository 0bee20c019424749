/*
 * Posts one notification per alarm. The requestCode extra picks both the text and the notification
 * id, so a free-trial reminder and a practice reminder can show together while a repeat of either
 * replaces its own earlier one. Tapping it brings MainActivity forward carrying the
 * reminderNotification extra.
 */
package com.dalnolor.haby.android.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.MainActivity

/**
 * The alarms of ReminderManager (the daily practice reminder) and of the free trial (request code 32, set again by
 * BootReceiver): shows the reminder, which opens the app with the extra MainActivity tracks the click by.
 */
class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as 0 and so counts as the practice reminder.
        val isFreeTrial = intent.getIntExtra("requestCode", 0) == FREE_TRIAL_REQUEST_CODE
        // CLEAR_TOP with SINGLE_TOP hands the intent to a running MainActivity instead of stacking
        // a new copy.
        val open = Intent(context, MainActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .putExtra("reminderNotification", "true")
        val channelId = context.getString(R.string.default_notification_channel_id)
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; creating one again with the same id does not add
        // another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(if (isFreeTrial) R.string.free_trial_reminder else R.string.practice_reminder))
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        manager.notify(if (isFreeTrial) FREE_TRIAL_REQUEST_CODE else REMINDER_NOTIFICATION_ID, notification)
    }

    companion object {
        private const val FREE_TRIAL_REQUEST_CODE = 32
        private const val REMINDER_NOTIFICATION_ID = 31
    }
}
