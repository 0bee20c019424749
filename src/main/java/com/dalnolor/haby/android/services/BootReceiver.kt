/*
 * Restores reminders after the device boots. On the boot-completed broadcast it reschedules the
 * daily reminder when that is enabled. Then, if a free-trial reminder time is stored, it cancels
 * any matching pending alarm, sets an exact wake-up alarm for that time, writes the time back and
 * keeps this receiver enabled.
 */
package com.dalnolor.haby.android.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.AlarmManagerCompat
import android.util.Log
import com.dalnolor.haby.android.util.FreeTrialReminderManager
import com.dalnolor.haby.android.util.ReminderManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.UserPreferences
import java.util.Calendar

class BootReceiver : BroadcastReceiver(),
    KoinComponent {

    /**
     * Dependencies are resolved lazily from Koin, so nothing is looked up until onReceive reads
     * .value.
     */
    val prefs: Lazy<UserPreferences> = inject()
    val notificationHelper: Lazy<ReminderManager> = inject()
    private val reminderManager: Lazy<FreeTrialReminderManager> = inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            //reschedule since the system is rebooted
            if (prefs.value.isReminderEnabled()) {
                notificationHelper.value.scheduleReminder(
                    context, prefs.value.getNotificationHours(),
                    prefs.value.getNotificationMinutes()
                )
            }
            // -1 is the default when the key is absent and marks that no free-trial reminder is
            // stored.
            if (prefs.value.prefs.getLong("38.the.app.free.trial.reminder.time", -1L) != -1L) {
                val c: Calendar = Calendar.getInstance()
                c.timeInMillis =
                    prefs.value.prefs.getLong("38.the.app.free.trial.reminder.time", -1L)

                val remManager = reminderManager.value
                if (remManager.alarmManager != null) {
                    // The cancel uses request code 32 and a ReminderReceiver intent, matching the
                    // alarm set below. PendingIntent matching ignores extras, so the requestCode
                    // extra does not affect which alarm is found.
                    remManager.alarmManager!!.cancel(
                        PendingIntent.getBroadcast(
                            context, 32,
                            Intent(context, ReminderReceiver::class.java).apply {
                                putExtra("requestCode", 32)
                            }, PendingIntent.FLAG_MUTABLE
                        )
                    )
                }
                remManager.alarmManager =
                    context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                // Exact RTC wake-up alarm that may fire in idle mode; a stored time already in the
                // past makes it due at once. The time is then written back with commit, which
                // finishes before onReceive returns.
                AlarmManagerCompat.setExactAndAllowWhileIdle(
                    remManager.alarmManager!!,
                    AlarmManager.RTC_WAKEUP,
                    c.timeInMillis,
                    PendingIntent.getBroadcast(
                        context, 32, Intent(context, ReminderReceiver::class.java).apply {
                            putExtra("requestCode", 32)
                        }, PendingIntent.FLAG_MUTABLE
                    )
                )
                (remManager.reminderSource.value as UserPreferences).prefs.edit()
                    .putLong("38.the.app.free.trial.reminder.time", c.timeInMillis)
                    .commit()

                // Explicitly marks this receiver enabled, with DONT_KILL_APP keeping the running
                // process alive through the change.
                val receiver = ComponentName(context, BootReceiver::class.java)
                context.packageManager.setComponentEnabledSetting(
                    receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP
                )
                Log.d("FreeTrialReminderManager", "Start on "+c.time)
            }
        }
    }
}
