/*
 * Exercises FairBid's test suite screens under Robolectric against a local FairBidServer that
 * serves the config and auctions. Every test goes through startAndOpenSuite: it puts the config on
 * the server, starts FairBid and waits for mediation and Tapjoy, then swaps in a fresh
 * PlacementsManager. After that it opens the suite and builds TestSuiteActivity from the started
 * intent. Tests then click through the suite's views and compare the texts that rows and texts
 * pull out of them. setUp resets the FairBid singleton and mutes uncaught exceptions, and tearDown
 * stops the server and restores the handler.
 */
package com.fyber.fairbid

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.ads.PlacementListAdapter
import app.ads.PlacementListAdapter3
import app.ads.PlacementsFragment
import app.ads.PlacementsManager
import app.ads.TestSuiteLauncher
import app.ads.TestSuitePlacement
import com.dalnolor.haby.android.StartApp.Companion.texts
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity
import com.fyber.fairbid.user.UserInfo
import com.fyber.offerwall.LaunchSource
import com.tapjoy.Tapjoy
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
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestSuiteTest {

    private lateinit var server: FairBidServer
    private lateinit var activity: Activity
    /**
     * Holds the process's handler from setUp so tearDown can put it back.
     */
    private var processHandler: Thread.UncaughtExceptionHandler? = null
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        server = FairBidServer()
        // Config requests go to the server, which answers with whatever putConfig stored for the
        // app id.
        FairBid.configUrl = server.url("/config")
        System.setProperty("fairbid.event.endpoint", server.url("/event"))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each test starts the SDK anew, as a new process would.
        FairBid::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Sets the child flag explicitly in every test instead of keeping whatever an earlier test
        // left.
        UserInfo.setIsChild(false)
        processHandler = Thread.getDefaultUncaughtExceptionHandler()
        // For the length of a test, an exception thrown on any thread goes to this empty handler
        // instead of the process's one.
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
    }

    @After
    fun tearDown() {
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(processHandler)
    }

    /** Idles the main thread until the condition holds; [oneTaskAtATime] runs its messages one by one instead. */
    private fun await(what: String, oneTaskAtATime: Boolean = false, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; events: $events" }
            // In one-task mode a single queued message runs and the condition is checked again.
            // This catches states a later message might change. When the looper is empty, or in
            // the default mode, it drains everything and sleeps 10 ms so other threads can post
            // more.
            if (oneTaskAtATime && !looper.isIdle) looper.runOneTask() else { looper.idle(); Thread.sleep(10) }
        }
    }

    /** Starts FairBid with [config], opens the suite through [open] and builds the suite's activity from its intent. */
    private fun startAndOpenSuite(
        appId: String, config: String, openingMethod: String = "adb_setprop",
        open: () -> Unit = { TestSuiteLauncher.openTestSuite(activity, LaunchSource.ADB_SETPROP) },
    ): TestSuiteActivity {
        server.putConfig(appId, config)
        // Set by the listener's mediationStarted callback, which await then reads.
        var started = false
        FairBid.start(appId, activity, object : FairBidListener {
            override fun mediationStarted() { started = true }
            override fun mediationFailedToStart(errorMessage: String, errorCode: Int) {}
        })
        // Both must hold: the mediation start callback and Tapjoy's connection.
        await("start") { started && Tapjoy.isConnected() }
        // The suite's placements manager lives as long as the process: bind a new one to this start.
        val managerLazy = PlacementsManager::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        // Writing the lazy delegate's _value replaces the manager it already holds, so getInstance
        // returns the new one.
        managerLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(managerLazy, PlacementsManager())

        open()
        val intent = shadowOf(activity).nextStartedActivity
        // The started intent must target TestSuiteActivity and carry the given opening_method:
        // "adb_setprop" by default, "popup" in the popup test.
        assertEquals(TestSuiteActivity::class.java.name, intent.component!!.className)
        assertEquals(openingMethod, intent.getStringExtra("opening_method"))
        return Robolectric.buildActivity(TestSuiteActivity::class.java, intent).setup().get()
    }

    /**
     * The config from FairBidJobsTest, with its AUCTION_URL text replaced by this server's auction
     * endpoint.
     */
    private val jobsConfig get() = FairBidJobsTest.CONFIG.replace("AUCTION_URL", server.url("/auction"))

    /** The texts of each row the list's adapter makes, in order. */
    private fun rows(list: ListView): List<List<String>> =
        (0 until list.adapter.count).map { texts(list.adapter.getView(it, null, list)) }

    @Test
    fun openedSuiteShowsTheSdkAndListsSearchesAndOpensThePlacements() {
        val suite = startAndOpenSuite(APP_ID, CONFIG)
        val main = suite.window.decorView
        assertEquals("FairBid SDK 3.43.0", main.findViewById<TextView>(R.id.sdk_version).text.toString())
        assertEquals("App ID: $APP_ID", main.findViewById<TextView>(R.id.app_id).text.toString())

        // CONFIG has three placements, so this waits until the manager holds all of them.
        await("placements") { PlacementsManager.getInstance().placements.size == 3 }
        main.findViewById<View>(R.id.TestSuite_Placements).performClick()
        suite.fragmentManager.executePendingTransactions()
        val list = suite.findViewById<ListView>(R.id.placements_list)
        // The list has a footer, so its adapter is a HeaderViewListAdapter. The placements adapter
        // is the one it wraps.
        val adapter = (list.adapter as HeaderViewListAdapter).wrappedAdapter as PlacementListAdapter
        // Sorted by name, with the footer after the last one.
        assertEquals(listOf("Footer", "Free coins", "Level end"), adapter.placements.map { it.name })
        // Three placements plus the footer.
        assertEquals(4, list.adapter.count)

        // The query combines a word from the placement's name with its id 1001. Only Level end is
        // expected to remain.
        suite.findViewById<EditText>(R.id.placement_name_search).setText("level 1001")
        // Moves the main looper's clock forward a second so messages the search posted with a
        // delay get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        await("search") { adapter.placements.size == 1 }
        assertEquals("Level end", adapter.placements.single().name)

        // Level end has two variants, so its ad units open in a list of their own.
        list.performItemClick(null, 0, 0)
        suite.fragmentManager.executePendingTransactions()
        assertTrue(suite.fragmentManager.findFragmentByTag("PlacementDetailsFragment") is PlacementsFragment)
        val units = suite.findViewById<ListView>(R.id.placements_list).adapter as PlacementListAdapter3
        // The variant names come from Level end's ad_units in CONFIG, in the same order.
        assertEquals(listOf("Variant A", "Variant B"), units.placements.map { it.name })
    }

    @Test
    fun popupOfADebuggableAppWithUnresolvedNetworksOpensTheSuite() {
        // The app is marked debuggable. Together with test_suite_popup in the config, this is the
        // case that shows the popup.
        activity.applicationInfo.flags = activity.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        // replaceFirst adds the key at the start of the top-level JSON object.
        startAndOpenSuite(APP_ID, CONFIG.replaceFirst("{", "{\"test_suite_popup\": true, "), "popup") {
            await("popup") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            // Pressing the positive button opens the suite. Draining the looper afterwards lets
            // the activity start be recorded before startAndOpenSuite reads the intent.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun networkListShowsTheConfigsNetworksWithTheirStateAndOpensANetworksScreen() {
        val suite = startAndOpenSuite(FairBidJobsTest.APP_ID, jobsConfig)
        // The status frame opens the network list.
        suite.findViewById<View>(R.id.TestSuite_StatusFrame).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Tapjoy is set up by the config but its activities are not declared; AdMob is named only
        // by placements and its SDK is not integrated. The list's last row is its footer.
        val networkList = suite.findViewById<ListView>(R.id.TestSuite_NetworkList)
        val networks = rows(networkList)
        // dropLast(1) removes the footer row. The first text in each remaining row is the
        // network's name.
        assertEquals(listOf("Tapjoy", "AdMob"), networks.dropLast(1).map { it.first() })
        assertTrue(networks[0].toString(), networks[0].any { it.contains("Missing activities") })

        networkList.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tapjoy", suite.findViewById<TextView>(R.id.TestSuite_Network_TitleLabel).text.toString())
        val status = rows(suite.findViewById(R.id.TestSuite_Network_StatusInfoList)).flatten()
        // The expected texts include the SDK key and instance ids from FairBidJobsTest's config,
        // not from this file's CONFIG.
        for (shown in listOf("Configured", "SDK integrated", "Credentials found", "SDK key: tj-key",
                "Missing activities", "Adapter started", "int-1", "rew-1", "int-2", "pmn-1")) {
            assertTrue("$shown in $status", shown in status)
        }
    }

    @Test
    fun placementScreenRequestsAnInterstitialShowsItsFillAndShowsIt() {
        val suite = startAndOpenSuite(FairBidJobsTest.APP_ID, jobsConfig)
        // Auto requesting is off for placement 1001, so the fill the test waits for follows a
        // click on the request button.
        Interstitial.disableAutoRequesting("1001")
        Interstitial.setInterstitialListener(object : InterstitialListener {
            override fun onShow(placementId: String, impressionData: ImpressionData) { events += "show $placementId" }
            override fun onClick(placementId: String) {}
            override fun onHide(placementId: String) {}
            override fun onShowFailure(placementId: String, impressionData: ImpressionData?) { events += "showFailure $placementId" }
            override fun onAvailable(placementId: String) { events += "available $placementId" }
            override fun onUnavailable(placementId: String) { events += "unavailable $placementId" }
            override fun onRequestStart(placementId: String) {}
        })
        // From here the main thread runs one message at a time (the SDK's threads post more).
        await("placements", oneTaskAtATime = true) { PlacementsManager.getInstance().placements.isNotEmpty() }
        suite.findViewById<View>(R.id.TestSuite_Placements).performClick()
        suite.fragmentManager.executePendingTransactions()
        val placements = suite.findViewById<ListView>(R.id.placements_list)
        val levelEnd = (0 until placements.adapter.count)
            .first { (placements.adapter.getItem(it) as? TestSuitePlacement)?.name == "Level end" }
        placements.performItemClick(null, levelEnd, 0)
        suite.fragmentManager.executePendingTransactions()

        // The placement screen: its header, and Tapjoy's instance in the waterfall, not requested yet.
        assertEquals("Level end", texts(suite.findViewById(R.id.placements_header_2)).single())
        val instances = suite.findViewById<ListView>(R.id.instances_within_placement_info_list)
        // Before the request, int-1's row starts with "int-1 - " but does not end in FILL.
        assertTrue(rows(instances).toString(), rows(instances).flatten().any { it.startsWith("int-1 - ") && !it.endsWith("FILL") })

        suite.findViewById<View>(R.id.request_button).performClick()
        // After the request, the row's text becomes exactly "int-1 - FILL".
        await("Tapjoy's instance filled in the list", oneTaskAtATime = true) { rows(instances).flatten().contains("int-1 - FILL") }
        val showButton = suite.findViewById<View>(R.id.show_button)
        // Needs both things: the listener's onAvailable for 1001 and an enabled show button.
        await("fill", oneTaskAtATime = true) { events.contains("available 1001") && showButton.isEnabled }
        // Advances the clock a second so any delayed updates to the placement screen run before
        // the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The waterfall row shows its fill, and the summary names the winner.
        assertEquals(View.VISIBLE, suite.findViewById<View>(R.id.fb_placement_request_status).visibility)
        assertEquals(View.VISIBLE, suite.findViewById<View>(R.id.fb_request_status_row_1).visibility)
        val waterfallIcon = suite.findViewById<ImageView>(R.id.fb_request_status_row_1_icon)
        // createdFromResId confirms the row's icon was built from the fill drawable.
        assertEquals(R.drawable.fb_instance_fill, shadowOf(waterfallIcon.drawable).createdFromResId)
        val summary = texts(suite.findViewById(R.id.fb_auction_summary))
        assertTrue(summary.toString(), summary.any { it.contains("Tapjoy") } && summary.any { it.contains("int-1") })

        showButton.performClick()
        // Showing the filled interstitial reaches the listener's onShow as "show 1001".
        await("shown", oneTaskAtATime = true) { events.contains("show 1001") }
    }

    companion object {
        const val APP_ID = "321"
        /**
         * Three placements with ids 1001 to 1003 and distinct ad types. Level end has two ad
         * units, one on Tapjoy and one on AdMob. AdMob otherwise appears only in placements, never
         * under "networks".
         */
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
