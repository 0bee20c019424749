package com.fyber.fairbid

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import app.ads.PlacementListAdapter
import app.ads.PlacementListAdapter3
import app.ads.PlacementsFragment
import app.ads.PlacementsManager
import app.ads.TestSuiteLauncher
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import com.fyber.offerwall.LaunchSource
import fairbidserver.FairBidServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestSuiteEntryTest {

    private lateinit var server: FairBidServer

    @Before
    fun setUp() {
        server = FairBidServer()
        server.putConfig(APP_ID, CONFIG)
        FairBid.configUrl = server.url("/config")
        System.setProperty("fairbid.event.endpoint", server.url("/event"))
        FairBid::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun openedSuiteShowsTheSdkAndListsSearchesAndOpensThePlacements() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var started = false
        FairBid.start(APP_ID, activity, object : FairBidListener {
            override fun mediationStarted() { started = true }
            override fun mediationFailedToStart(errorMessage: String, errorCode: Int) {}
        })
        await("start") { started }
        // The suite's placements manager lives as long as the process: bind a new one to this start.
        val managerLazy = PlacementsManager::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        managerLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(managerLazy, PlacementsManager())

        TestSuiteLauncher.openTestSuite(activity, LaunchSource.ADB_SETPROP)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TestSuiteActivity::class.java.name, intent.component!!.className)
        assertEquals("adb_setprop", intent.getStringExtra("opening_method"))
        val suite = Robolectric.buildActivity(TestSuiteActivity::class.java, intent).setup().get()
        val main = suite.window.decorView
        assertEquals("FairBid SDK 3.43.0", main.findViewById<TextView>(R.id.sdk_version).text.toString())
        assertEquals("App ID: $APP_ID", main.findViewById<TextView>(R.id.app_id).text.toString())

        await("placements") { PlacementsManager.getInstance().placements.size == 3 }
        main.findViewById<android.view.View>(R.id.TestSuite_Placements).performClick()
        suite.fragmentManager.executePendingTransactions()
        val list = suite.findViewById<ListView>(R.id.placements_list)
        val adapter = (list.adapter as HeaderViewListAdapter).wrappedAdapter as PlacementListAdapter
        // Sorted by name, with the footer after the last one.
        assertEquals(listOf("Footer", "Free coins", "Level end"), adapter.placements.map { it.name })
        assertEquals(4, list.adapter.count)

        suite.findViewById<EditText>(R.id.placement_name_search).setText("level 1001")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await("search") { adapter.placements.size == 1 }
        assertEquals("Level end", adapter.placements.single().name)

        // Level end has two variants, so its ad units open in a list of their own.
        list.performItemClick(null, 0, 0)
        suite.fragmentManager.executePendingTransactions()
        val variants = suite.fragmentManager.findFragmentByTag("PlacementDetailsFragment")
        assertTrue(variants is PlacementsFragment)
        val units = suite.findViewById<ListView>(R.id.placements_list).adapter as PlacementListAdapter3
        assertEquals(listOf("Variant A", "Variant B"), units.placements.map { it.name })
    }

    @Test
    fun popupOfADebuggableAppWithUnresolvedNetworksOpensTheSuite() {
        server.putConfig(APP_ID, CONFIG.replaceFirst("{", "{\"test_suite_popup\": true, "))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        FairBid.start(APP_ID, activity, null)
        await("popup") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("popup", shadowOf(activity).nextStartedActivity.getStringExtra("opening_method"))
    }

    companion object {
        const val APP_ID = "321"
        val CONFIG = """
            {"networks": {"tapjoy": {"sdk_key": "tj-key"}},
             "placements": [
               {"id": 1001, "name": "Level end", "ad_type": "interstitial",
                "networks": [{"network": "tapjoy", "instance_id": "int-1"}],
                "ad_units": [{"id": 2001, "name": "Variant A", "networks": [{"network": "tapjoy", "instance_id": "int-1"}]},
                             {"id": 2002, "name": "Variant B", "networks": [{"network": "admob", "instance_id": "a-1"}]}]},
               {"id": 1002, "name": "Free coins", "ad_type": "rewarded",
                "networks": [{"network": "tapjoy", "instance_id": "rew-1"}]},
               {"id": 1003, "name": "Footer", "ad_type": "banner", "networks": [{"network": "admob", "instance_id": "b-1"}]}
             ]}
        """.trimIndent()
    }
}
