package com.fyber.fairbid

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ListView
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
import java.time.Duration
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestSuitePlacementTest {

    private lateinit var server: FairBidServer
    private lateinit var activity: Activity
    private var processHandler: Thread.UncaughtExceptionHandler? = null
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        server = FairBidServer()
        server.putConfig(FairBidJobsTest.APP_ID, FairBidJobsTest.CONFIG.replace("AUCTION_URL", server.url("/auction")))
        FairBid.configUrl = server.url("/config")
        System.setProperty("fairbid.event.endpoint", server.url("/event"))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FairBid::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        UserInfo.setIsChild(false)
        processHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
    }

    @After
    fun tearDown() {
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(processHandler)
    }

    /** Runs the main thread's messages one at a time (the SDK's threads post more) until the condition holds. */
    private fun await(what: String, condition: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; events: $events" }
            if (looper.isIdle) Thread.sleep(10) else looper.runOneTask()
        }
    }

    @Test
    fun placementScreenRequestsAnInterstitialShowsItsFillAndShowsIt() {
        var started = false
        FairBid.start(FairBidJobsTest.APP_ID, activity, object : FairBidListener {
            override fun mediationStarted() { started = true }
            override fun mediationFailedToStart(errorMessage: String, errorCode: Int) {}
        })
        await("start") { started && Tapjoy.isConnected() }
        // The suite's placements manager lives as long as the process: bind a new one to this start.
        val managerLazy = PlacementsManager::class.java.getDeclaredField("instance\$delegate").apply { isAccessible = true }.get(null)
        managerLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(managerLazy, PlacementsManager())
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

        TestSuiteLauncher.openTestSuite(activity, LaunchSource.ADB_SETPROP)
        val suite = Robolectric.buildActivity(TestSuiteActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        await("placements") { PlacementsManager.getInstance().placements.isNotEmpty() }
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
        fun instanceRows() = (0 until instances.adapter.count).map { texts(instances.adapter.getView(it, null, instances)) }
        assertTrue(instanceRows().toString(), instanceRows().flatten().any { it.startsWith("int-1 - ") && !it.endsWith("FILL") })

        suite.findViewById<View>(R.id.request_button).performClick()
        await("Tapjoy's instance filled in the list") { instanceRows().flatten().contains("int-1 - FILL") }
        val showButton = suite.findViewById<View>(R.id.show_button)
        await("fill") { events.contains("available 1001") && showButton.isEnabled }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The waterfall row shows its fill, and the summary names the winner.
        assertEquals(View.VISIBLE, suite.findViewById<View>(R.id.fb_placement_request_status).visibility)
        assertEquals(View.VISIBLE, suite.findViewById<View>(R.id.fb_request_status_row_1).visibility)
        val waterfallIcon = suite.findViewById<ImageView>(R.id.fb_request_status_row_1_icon)
        assertEquals(R.drawable.fb_instance_fill, shadowOf(waterfallIcon.drawable).createdFromResId)
        val summary = texts(suite.findViewById(R.id.fb_auction_summary))
        assertTrue(summary.toString(), summary.any { it.contains("Tapjoy") } && summary.any { it.contains("int-1") })

        showButton.performClick()
        await("shown") { events.contains("show 1001") }
    }
}
