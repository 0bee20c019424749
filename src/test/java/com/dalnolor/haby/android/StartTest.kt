/*
 * Starts MainActivity against the server the base class runs and checks where the splash leads and
 * how the version check reacts. launch advances the main looper for a given number of app seconds
 * after setup, and destination reads the current destination of the nav host in container_main.
 * The tests differ in what exists before or after the start: nothing for a new user, a
 * server-issued token in the preferences for a returning one, and a FakeAppUpdateManager swapped
 * into the activity for the version check.
 */
package com.dalnolor.haby.android

import androidx.navigation.fragment.NavHostFragment
import app.prefs.UserPreferences
import com.dalnolor.haby.android.presentation.MainActivity
import com.dalnolor.haby.android.presentation.custom.UpdatePopup
import com.dalnolor.haby.backend.BackendServer
import com.facebook.internal.FacebookInitProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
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
import org.robolectric.annotation.Config

/** The program's start as StartApp runs it: LearningApp, MainActivity and the splash against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = StartApp.PHONE)
class StartTest : AppTest() {

    /**
     * setup() creates, starts and resumes the activity; runUntilIdle then advances in 100 ms
     * steps, so seconds = 2 gives 20 steps, each followed by a 20 ms real sleep so the server's
     * threads can answer.
     */
    private fun launch(seconds: Long): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).setup().get().also { StartApp.runUntilIdle(Duration.ofSeconds(seconds)) }

    /**
     * The nav host is looked up on each call, so this is the destination at that moment; the !!
     * fails if the graph has no destination yet.
     */
    private fun destination(activity: MainActivity): Int =
        (activity.supportFragmentManager.findFragmentById(R.id.container_main) as NavHostFragment).navController.currentDestination!!.id

    @Test
    fun newUserIsLedToTheWelcomeScreen() {
        // Two seconds in, well inside the splash's hold.
        val activity = launch(2)
        // The splash holds for its five seconds before it leads on.
        assertEquals(R.id.start_fragment, destination(activity))
        // Thirteen more seconds, fifteen in all, carry the start past the splash to the welcome
        // screen.
        StartApp.runUntilIdle(Duration.ofSeconds(13))

        assertEquals(R.id.fragmentWelcome, destination(activity))
        val texts = StartApp.texts(activity.window.decorView)
        // The texts are passed as the failure message, so a failing run shows what the screen
        // held.
        assertTrue(texts.toString(), texts.containsAll(listOf(app.getString(R.string.welcome_start_learning), app.getString(R.string.welcome_have_account))))
    }

    /**
     * A returning user whose token is stored as the app stores it: the splash confirms the session with the server,
     * then leads to home.
     */
    @Test
    fun storedTokenSessionIsConfirmedByTheServer() {
        val learner = server.users.values.first { it.email == "demo@haby.local" }
        // commit() writes synchronously, so the token and the first-launch flag are stored before
        // the activity is built; false marks this as a later launch.
        app.getSharedPreferences("251af1ea-c0bd-11eb-8529-0242ac130003", 0).edit()
            .putString("38.the.app.token", server.issueToken(learner))
            .putBoolean("38.the.app.first.launch", false)
            .commit()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val preferences = GlobalContext.get().get<UserPreferences>()
        // Both conditions are polled because the user id and the move to home arrive separately;
        // an id of 0 means no user has been loaded yet.
        StartApp.runUntil(Duration.ofSeconds(15)) { preferences.getUserId() != 0 && destination(activity) == R.id.home_fragment }

        assertEquals(learner.id, preferences.getUserId())
        assertEquals("Demo Learner", preferences.getName())
        assertEquals(R.id.home_fragment, destination(activity))
    }

    /** Below the minimum supported version the update is mandatory; above it, each new available version is offered once. */
    @Test
    fun versionCheckMakesTheUpdateMandatoryOnlyBelowTheMinimum() {
        val activity = launch(1)
        // The fake reports version 1401 as available.
        val updates = FakeAppUpdateManager(activity).apply { setUpdateAvailable(1401) }
        // viewHelper and its updateManager are private, so reflection swaps in the fake; this must
        // come after launch, once the activity has built its helper.
        val viewHelper = MainActivity::class.java.getDeclaredField("viewHelper").apply { isAccessible = true }.get(activity)
        viewHelper.javaClass.getDeclaredField("updateManager").apply { isAccessible = true }.set(viewHelper, updates as AppUpdateManager)
        val versions = activity.getAuthViewModel().minSupportedVersionEvent
        fun popups() = activity.supportFragmentManager.fragments.filterIsInstance<UpdatePopup>()

        // With a minimum of 1400 the installed version is below it, so the offered update is
        // mandatory.
        versions.value = 1400
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        assertTrue(popups().single().isMandatory)
        popups().single().dismissAllowingStateLoss()

        // At 1364 the installed version meets the minimum, so 1401 is only offered, not required.
        versions.value = 1364
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        assertFalse(popups().single().isMandatory)
        popups().single().dismissAllowingStateLoss()

        // 1401 was already offered once, so another check brings no popup.
        versions.value = 1000
        StartApp.runUntilIdle(Duration.ofSeconds(1))
        assertTrue(popups().isEmpty())
    }
}
