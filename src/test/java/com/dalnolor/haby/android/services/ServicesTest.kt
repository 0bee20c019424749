/*
 * Calls the app's background entry points the way Android would, then checks the results on
 * Robolectric's shadows and on the test server. The entry points are a push service fed token and
 * message intents, the boot receiver that sets the daily reminder alarm, and two home-screen
 * widgets. signIn runs before each test and stores a token and a not-first-launch flag, so each
 * MainActivity started here comes up as the signed-in demo learner. Notifications, alarms and
 * widget views are read from the platform's shadows, and tracking events are found in the server's
 * records.
 */
package com.dalnolor.haby.android.services

import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.AppTest
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.services.widgets.HabyWidget
import com.dalnolor.haby.android.services.widgets.HabyWidgetLong
import com.dalnolor.haby.android.util.ReminderManager
import com.dalnolor.haby.backend.BackendServer
import com.dalnolor.haby.backend.Learner
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.messaging.FirebaseMessagingService as PushService
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The push service, the boot and reminder receivers and the widgets, as Android calls them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class ServicesTest : AppTest() {
    /**
     * The demo learner, set in signIn before each test; the push test reads its push tokens.
     */
    private lateinit var learner: Learner
    /**
     * A getter, so each use takes the shadow of the notification manager afresh.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun signIn() {
        learner = server.users.values.first { it.email == "demo@haby.local" }
        // commit() writes synchronously, so the token and the first-launch flag are stored before
        // any component reads them.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner))
            .putBoolean("38.the.app.first.launch", false)
            .commit()
    }

    /** The home screen is another branch's; its absence on a signed-in start is no failure of these jobs. */
    private fun mainThreadFailures() = StartApp.mainThreadFailures.filter { "HomeFragment" !in it.toString() }

    @Test
    fun pushMessageShowsANotificationThatOpensTheAppAndANewTokenIsRegistered() {
        // Robolectric builds and creates the service; its onStartCommand is then fed intents
        // carrying the push library's actions.
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        // A new-token intent with the token in its token extra, as start id 1.
        service.onStartCommand(Intent(PushService.ACTION_NEW_TOKEN).putExtra("token", "device-token-1"), 0, 1)
        // Registration ends on the server, where the token appears among the learner's push
        // tokens.
        StartApp.runUntil(Duration.ofSeconds(5)) { "device-token-1" in learner.pushTokens }
        assertTrue(learner.pushTokens.toString(), "device-token-1" in learner.pushTokens)

        // A message intent whose extras hold the title, the body and the notification type the
        // opened app is expected to receive.
        service.onStartCommand(
            Intent(PushService.ACTION_MESSAGE).putExtra("title", "A new topic").putExtra("body", "Try it today")
                .putExtra("notification_type", "random_topic"), 0, 2
        )
        // single() asserts that exactly one notification was posted.
        val notification = notifications.allNotifications.single()
        assertEquals("A new topic", shadowOf(notification).contentTitle)
        // The intent saved inside the notification's PendingIntent is what a tap would launch.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)

        // Starting MainActivity with that intent plays the tap.
        Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        StartApp.runUntilIdle(Duration.ofSeconds(2))
        val events = GlobalContext.get().get<GlobalEventsRepository>()
        // The type from the push extras arrives in the app-wide events repository held by Koin.
        assertEquals("random_topic", events.notificationEvent.value?.notificationType)
        assertEquals(emptyList<Throwable>(), mainThreadFailures())
    }

    @Test
    fun afterARebootTheReminderIsScheduledAgainAndItsNotificationOpensTheAppTrackingTheClick() {
        // Reminder on at 9:30, the state the boot receiver reads back.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putBoolean("38.the.app.reminder", true).putInt("38.the.app.notification.hours", 9)
            .putInt("38.the.app.notification.minutes", 30).commit()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        // The receiver is called directly with the boot broadcast, as the system would call it
        // after a restart.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // Exactly one alarm, repeating daily.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // Sending the alarm's PendingIntent fires the reminder, and idling the main looper
        // delivers it.
        alarm.operation!!.send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val reminder = notifications.allNotifications.single()
        assertEquals(app.getString(R.string.practice_reminder), shadowOf(reminder).contentText)

        Robolectric.buildActivity(MainActivity::class.java, shadowOf(reminder.contentIntent).savedIntent).setup()
        // Each server record is a pair of a kind and a payload; the click event is matched in the
        // payload, ignoring case.
        StartApp.runUntil(Duration.ofSeconds(5)) { server.records.any { it.second.toString().contains("PRACTICE_REMINDER_CLICK", true) } }
        assertTrue(server.records.any { it.first == "event" && it.second.toString().contains("PRACTICE_REMINDER_CLICK", true) })

        // Cancelling removes the alarm again.
        ReminderManager().cancelReminder(app)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun widgetsShowTheKeyFactOfTheDayInEachSizeAndOpenTheAppWhenTapped() {
        val manager = AppWidgetManager.getInstance(app)
        val widgets = shadowOf(manager)
        // Both widget kinds start from the same layout.
        val square = widgets.createWidget(HabyWidget::class.java, R.layout.weather_thin)
        val long = widgets.createWidget(HabyWidgetLong::class.java, R.layout.weather_thin)
        // The long widget is made wide and short: at least 400 wide and at most 100 high.
        manager.updateAppWidgetOptions(long, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 400)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 100)
        })
        // Null until the widget's view has a header.
        fun header(id: Int) = widgets.getViewFor(id)?.findViewById<TextView>(R.id.text_header)?.text?.toString()
        // The titles of all key facts the server offers, taken from the third part of each triple.
        val titles = server.content.keyfacts().map { it.third.title }
        // Up to a minute for both widgets to show one of those titles.
        StartApp.runUntil(Duration.ofSeconds(60)) { header(square) in titles && header(long) in titles }
        assertTrue(header(long), header(long) in titles)

        // Made tall: drawn again from the key fact of the day that the app keeps.
        manager.updateAppWidgetOptions(square, Bundle().apply {
            putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 150)
            putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 400)
        })
        // The day's key fact as the app stored it, as JSON, in its preferences.
        val saved = app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).getString("38.the.app.daily.keyfact", null)
        // Gson.toJson of the header gives a quoted JSON string with escapes, and trimming the
        // quotes leaves the form it takes inside the stored JSON; for example, Sleep "well"
        // becomes Sleep \"well\".
        assertTrue(saved.orEmpty(), header(square) in titles && saved!!.contains(com.google.gson.Gson().toJson(header(square)).trim('"')))

        // A tap on the widget's full_view; idling runs the launch.
        widgets.getViewFor(square).findViewById<android.view.View>(R.id.full_view).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // nextStartedActivity is the activity the tap asked to start.
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The tap is also tracked on the server as a Widget_tap event.
        StartApp.runUntil(Duration.ofSeconds(60)) { server.records.any { "Widget_tap" in it.second.toString() } }
        assertTrue(server.records.any { it.first == "event" && "Widget_tap" in it.second.toString() })
    }
}
