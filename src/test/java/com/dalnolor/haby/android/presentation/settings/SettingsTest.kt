/*
 * Drives the app's settings screens under Robolectric. Each test starts MainActivity, lets the
 * splash pass, stores a token for one of the test server's learners so later requests go out
 * signed in, then navigates the NavHostFragment straight to one destination. Actions are real
 * clicks on real views. Results are checked both on the screen and on the server's learner
 * objects, such as the password, goal, notification settings and tokens, which the server changes
 * in place. The shared host field is set only by openSignedIn, so any test that reads it must call
 * that first.
 */
package com.dalnolor.haby.android.presentation.settings

import android.Manifest
import android.app.AlarmManager
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.repository.GlobalEventsRepository
import com.dalnolor.haby.android.presentation.auth.onboarding.goals.GoalsPopup
import com.dalnolor.haby.android.presentation.custom.TimePickerBottomSheetFragment
import com.dalnolor.haby.android.presentation.custom.WebViewFragment
import com.dalnolor.haby.android.presentation.settings.notifications.NotificationsCenterFragment
import com.dalnolor.haby.backend.Learner
import com.google.android.material.tabs.TabLayout
import com.kyleduo.switchbutton.SwitchButton
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.AppTest
import com.dalnolor.haby.android.StartApp
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.CustomButton
import com.dalnolor.haby.android.presentation.custom.CustomInputView
import com.dalnolor.haby.backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Settings screens reached from the program's start, as a signed-in learner, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class SettingsTest : AppTest() {

    @Test
    fun changePasswordShowsTheServersErrorForAWrongOldPasswordAndChangesItWithTheRightOne() {
        // The demo learner's record as the server holds it; its password field is read below to
        // see whether the server changed it.
        val learner = server.users.values.first { it.email == "demo@haby.local" }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The splash holds for its five seconds before it leads on.
        StartApp.runUntilIdle(Duration.ofSeconds(6))
        // Signed in from here on: the app sends the stored token with each request.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner)).commit()
        // The navigation host inside MainActivity; navigating its controller by destination id
        // opens the screen without clicking through to it.
        val host = activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment
        host.navController.navigate(R.id.changePasswordFragment)
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        // The shown screen is the host's primary navigation fragment; the !! fails the test at
        // once if navigation left none.
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        // Each CustomInputView wraps an EditText with the id editText, so type() sets the text
        // inside the wrapper rather than on the wrapper itself.
        fun input(id: Int) = screen.findViewById<CustomInputView>(id)
        fun type(id: Int, text: String) = input(id).findViewById<EditText>(R.id.editText).setText(text)
        // Clicks go to CustomButton's inner button, which is reached through its binding.
        val button = screen.findViewById<CustomButton>(R.id.button)

        // The new password and its confirmation match, so the old password is the only thing
        // wrong.
        type(R.id.inputViewOldPassword, "wrong1234")
        type(R.id.inputViewNewPassword, "Fresh12345")
        type(R.id.inputViewConfirmPassword, "Fresh12345")
        button.binding.button.performClick()
        // runUntil stops once the server's message is among the screen's texts; the assertion
        // repeats the check so that a miss prints every text on the screen.
        StartApp.runUntil(Duration.ofSeconds(5)) { "The current password is wrong" in StartApp.texts(screen) }
        assertTrue(StartApp.texts(screen).toString(), "The current password is wrong" in StartApp.texts(screen))
        // The wrong old password must leave the stored password as it was.
        assertEquals("Demo123456", learner.password)

        // Only the old password is typed again; the other two fields still hold Fresh12345 from
        // the first attempt.
        type(R.id.inputViewOldPassword, "Demo123456")
        button.binding.button.performClick()
        // Success is read from the server's learner record rather than from the screen.
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.password == "Fresh12345" }
        assertEquals("Fresh12345", learner.password)
        assertEquals(emptyList<Throwable>(), StartApp.mainThreadFailures)
    }

    /**
     * Set by openSignedIn and read later by the tests that check navigation or open a screen
     * again; reading it before openSignedIn throws UninitializedPropertyAccessException.
     */
    private lateinit var host: NavHostFragment

    /** The app started as a new user would, then signed in as the learner, on the settings screen with this id. */
    private fun openSignedIn(learner: Learner, destination: Int): Fragment {
        // Returns the fragment the host shows once navigation settles, so callers reach both its
        // view and its child fragment manager.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The splash holds for its five seconds before it leads on.
        StartApp.runUntilIdle(Duration.ofSeconds(6))
        // This is the same preference file and token key as in the first test; commit() writes
        // synchronously, so the token is stored before the navigation below.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner)).commit()
        host = activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment
        host.navController.navigate(destination)
        StartApp.runUntilIdle(Duration.ofSeconds(2))
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * The seeded demo learner; first throws NoSuchElementException if the server has no user with
     * that email.
     */
    private fun demo() = server.users.values.first { it.email == "demo@haby.local" }

    /**
     * Returns only the RecyclerView's attached children, that is the rows laid out now; rows that
     * are not laid out are not included.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    @Test
    fun settingsApplyTheThemeOpenThePolicyAndTermsAndSetTheDailyGoal() {
        val learner = demo()
        val settings = openSignedIn(learner, R.id.settingsFragment)
        val screen = settings.requireView()

        // Both links are clicked before one idle period, so both WebViewFragments exist when the
        // list is read.
        screen.findViewById<View>(R.id.itemPrivacyPolicy).performClick()
        screen.findViewById<View>(R.id.itemTermsOfUse).performClick()
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        // The pages are expected in click order, privacy first, as the order of the settings
        // fragment's children.
        val pages = settings.childFragmentManager.fragments.filterIsInstance<WebViewFragment>().map { it.url }
        assertEquals(listOf(app.getString(R.string.privacy_policy_url), app.getString(R.string.terms_of_use_url)), pages)
        // Both pages are served by the backend stand-in.
        pages.forEach { url ->
            val connection = java.net.URL(url).openConnection() as java.net.HttpURLConnection
            // Status and content type are compared as one pair, so a single assertion reports
            // both, with the URL as the message.
            assertEquals(url, 200 to "text/html; charset=utf-8", connection.responseCode to connection.contentType)
        }

        screen.findViewById<View>(R.id.itemDailyGoal).performClick()
        // This is a lambda rather than a value because the popup may not exist yet; each call
        // looks it up again, and single() throws while there is no popup.
        val goals = { settings.childFragmentManager.fragments.filterIsInstance<GoalsPopup>().single().requireView().findViewById<RecyclerView>(R.id.recyclerView) }
        // runCatching turns the lookup's exceptions into false, so the wait goes on until the
        // popup's list shows more than one row.
        StartApp.runUntil(Duration.ofSeconds(5)) { runCatching { goals().childCount > 1 }.getOrDefault(false) }
        val goal = server.content.goals[1]
        // The row is matched by the goal's title, not by its position in the list.
        rows(goals()).first { it.findViewById<TextView>(R.id.textTitle).text == goal.title }.performClick()
        // The popup is looked up again for its confirm button, whose click sends the pick.
        settings.childFragmentManager.fragments.filterIsInstance<GoalsPopup>().single().requireView()
            .findViewById<CustomButton>(R.id.button).binding.button.performClick()
        // The wait ends as soon as any goal is set, so the assertion checks that it is the picked
        // one.
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.goalId != null }
        assertEquals(goal.id, learner.goalId)

        // Last, since a new theme makes the activity start again.
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayoutTheme)
        // Tabs are taken by the ordinal of SettingsFragment.AppThemesTypes, which ties tab
        // positions to the enum's order; the night mode is read straight after selecting, with no
        // idle period.
        tabs.getTabAt(SettingsFragment.AppThemesTypes.DARK.ordinal)!!.select()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        tabs.getTabAt(SettingsFragment.AppThemesTypes.LIGHT.ordinal)!!.select()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // The chosen mode is also kept in the app's preferences; the default of -1 makes a missing
        // key differ from MODE_NIGHT_NO.
        val prefs = app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, prefs.getInt("38.the.app.theme.mode", -1))
        assertEquals(emptyList<Throwable>(), StartApp.mainThreadFailures)
    }

    @Test
    fun logOutEndsTheSessionOnTheServerAndReturnsToTheStart() {
        val learner = demo()
        val screen = openSignedIn(learner, R.id.settingsFragment).requireView()

        screen.findViewById<View>(R.id.itemLogout).performClick()
        // The token this test issued is the only one expected, so an empty token set shows that
        // the server ended this session.
        StartApp.runUntil(Duration.ofSeconds(5)) { server.tokens.isEmpty() }
        assertTrue(server.tokens.isEmpty())
        // Up to twelve seconds for the app to land on the welcome destination after the session
        // ends.
        StartApp.runUntil(Duration.ofSeconds(12)) { host.navController.currentDestination?.id == R.id.fragmentWelcome }
        assertEquals(R.id.fragmentWelcome, host.navController.currentDestination?.id)
    }

    @Test
    fun deletingTheAccountAfterConfirmingRemovesItOnTheServer() {
        val learner = demo()
        val screen = openSignedIn(learner, R.id.settingsFragment).requireView()

        screen.findViewById<View>(R.id.itemDeleteAccount).performClick()
        // The delete item opens a confirmation; ShadowDialog.getLatestDialog gives the last dialog
        // shown, cast to AppCompat's AlertDialog to reach its buttons.
        val question = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Clicking the positive button confirms the deletion.
        question.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // server.users is keyed by the learner's id, so a missing key means the account is gone.
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.id !in server.users }
        assertFalse(learner.id in server.users)
        StartApp.runUntil(Duration.ofSeconds(12)) { host.navController.currentDestination?.id == R.id.fragmentWelcome }
        assertEquals(R.id.fragmentWelcome, host.navController.currentDestination?.id)
    }

    @Test
    fun reminderTimePickedInTheSettingsIsSentToTheServerAndScheduled() {
        // The notification permission is granted on the Robolectric application before the screen
        // opens.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val learner = demo()
        val settings = openSignedIn(learner, R.id.notificationSettingsFragment)
        // Shadow of the alarm manager, read later for the alarms the app set.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        settings.requireView().findViewById<View>(R.id.buttonReminderTime).performClick()
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        // The picker is a bottom sheet among the settings fragment's children; single() fails if
        // it was not shown or was shown twice.
        val picker = settings.childFragmentManager.fragments.filterIsInstance<TimePickerBottomSheetFragment>().single()
        // The hours wheel is set to position 7 and the minutes wheel is clicked in place; the
        // server is then expected to hold 7:30.
        picker.binding.wheelPickerHours.setSelectedItemPosition(7)
        picker.binding.wheelPickerMinutes.performClick()
        // The badge's inner button confirms the picked time.
        picker.binding.badgeView.binding.button.performClick()

        StartApp.runUntil(Duration.ofSeconds(5)) { learner.notificationTime != null }
        assertEquals(7 to 30, learner.notificationTime!!.hours to learner.notificationTime!!.minutes)
        // The screen shows the time zero-padded as HH:mm, so 7 and 30 read 07:30.
        assertEquals("07:30", settings.requireView().findViewById<TextView>(R.id.reminderTime).text.toString())
        // Scheduling gets its own wait after the time is saved; one alarm repeating daily is
        // expected.
        StartApp.runUntil(Duration.ofSeconds(2)) { alarms.scheduledAlarms.isNotEmpty() }
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.scheduledAlarms.single().interval)
    }

    @Test
    fun notificationSettingsPerTypeAndMethodAreSavedAndReadBack() {
        val learner = demo()
        val settings = openSignedIn(learner, R.id.notificationSettingsFragment)
        val list = settings.requireView().findViewById<RecyclerView>(R.id.recyclerNotificationTypes)
        // Exactly three notification types are expected, and waiting on the count also waits for
        // the list to load.
        StartApp.runUntil(Duration.ofSeconds(5)) { list.childCount == 3 }
        // The Friends row, found by its label; the checks below take it as the type with id 2.
        val friends = rows(list).first { it.findViewById<TextView>(R.id.labelView).text == "Friends" }

        // One click on the phone icon; the wait expects no method of type 2 left enabled, and the
        // assert pins that to the firebase method.
        friends.findViewById<ImageView>(R.id.ivPhone).performClick()
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.notificationSettings.first { it.id == 2 }.methods.none { it.isEnabled } }
        assertFalse(learner.notificationSettings.first { it.id == 2 }.methods.first { it.type == "firebase" }.isEnabled)
        // Type 1 was not touched and keeps every method on.
        assertTrue(learner.notificationSettings.first { it.id == 1 }.methods.all { it.isEnabled })

        // Read back: a new screen shows what the server keeps.
        host.navController.popBackStack()
        // A new fragment instance, so its rows cannot carry state over from the first screen.
        host.navController.navigate(R.id.notificationSettingsFragment)
        StartApp.runUntilIdle(Duration.ofSeconds(2))
        val again = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerNotificationTypes)
        val row = rows(again).first { it.findViewById<TextView>(R.id.labelView).text == "Friends" }
        // createdFromResId tells which drawable resource the icon was set from, so the disabled
        // push icon is checked by its id.
        val icon = shadowOf(row.findViewById<ImageView>(R.id.ivPhone).drawable).createdFromResId
        assertEquals(R.drawable.ic_settings_notify_pushes_disabled, icon)
    }

    @Test
    fun notificationCentreListsTheNotificationsMarksThemReadAndOpensOne() {
        val learner = demo()
        val alex = server.users.values.first { it.email == "alex@haby.local" }
        // Two notifications for the learner; the second carries settings that name a profile to
        // open.
        server.notify(learner, "Welcome", "Glad you are here", "success")
        server.notify(learner, "New follower", "Alex follows you now", "personal",
            settings = mapOf("notification_type" to "peer_profile", "user_id" to alex.id.toString()))
        // The cast fails the test if the destination shows another fragment.
        val center = openSignedIn(learner, R.id.notificationsCenterFragment) as NotificationsCenterFragment
        val days = center.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // There is one row per day; both notifications are made now, so they share one day.
        StartApp.runUntil(Duration.ofSeconds(5)) { days.childCount == 1 }

        val day = days.getChildAt(0)
        // Each day row holds its own RecyclerView of that day's notifications.
        val items = rows(day.findViewById(R.id.recyclerView))
        // Titles are compared sorted, so the order within the day does not matter.
        assertEquals(learner.notifications.map { it.title }.sorted(), items.map { it.findViewById<TextView>(R.id.actionView).text.toString() }.sorted())
        // Showing the centre is expected to mark every notification as opened on the server.
        StartApp.runUntil(Duration.ofSeconds(5)) { learner.notifications.all { it.status == "opened" } }
        assertTrue(learner.notifications.all { it.status == "opened" })

        // Opening one hands its target to the app and leaves the centre.
        items.first { it.findViewById<TextView>(R.id.actionView).text == "New follower" }.performClick()
        // The opened notification is handed over through the GlobalEventsRepository held by Koin;
        // !! fails the test if nothing was selected.
        val opened = GlobalContext.get().get<GlobalEventsRepository>().selectedNotification.value!!
        assertEquals("peer_profile" to alex.id.toString(), opened.notificationType to opened.userId)
        // Leaving the centre shows as any other current destination.
        assertFalse(host.navController.currentDestination?.id == R.id.notificationsCenterFragment)
    }
}
