package com.fyber.fairbid

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.tapjoy.Tapjoy
import fairbidserver.FairBidServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FairBidJobsTest {

    private lateinit var server: FairBidServer
    private lateinit var activity: Activity
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        server = FairBidServer()
        server.putConfig(APP_ID, CONFIG)
        FairBid.configUrl = server.url("/config")
        System.setProperty("fairbid.event.endpoint", server.url("/event"))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.stop()

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; events: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private val startListener = object : FairBidListener {
        override fun mediationStarted() { events += "started" }
        override fun mediationFailedToStart(errorMessage: String, errorCode: Int) { events += "failed $errorCode" }
    }

    private fun start() {
        FairBid.start(APP_ID, activity, startListener)
        await("start") { events.contains("started") }
        await("Tapjoy") { Tapjoy.isConnected() }
    }

    @Test
    fun startsWithAnAppIdAndReportsAFailedStart() {
        FairBid.start("777", activity, startListener)
        await("failure") { events.contains("failed 2") }
        assertFalse(com.fyber.a.y())

        start()
        assertTrue(com.fyber.a.y())
    }

    @Test
    fun interstitialAndRewardedGoThroughTheWaterfallAndShow() {
        start()
        Interstitial.setInterstitialListener(object : InterstitialListener {
            override fun onShow(placementId: String, impressionData: ImpressionData) { events += "show $placementId ${impressionData.getDemandSource()}" }
            override fun onClick(placementId: String) {}
            override fun onHide(placementId: String) { events += "hide $placementId" }
            override fun onShowFailure(placementId: String, impressionData: ImpressionData?) { events += "showFailure $placementId" }
            override fun onAvailable(placementId: String) { events += "available $placementId" }
            override fun onUnavailable(placementId: String) { events += "unavailable $placementId" }
            override fun onRequestStart(placementId: String) {}
        })
        Rewarded.setRewardedListener(object : RewardedListener {
            override fun onShow(placementId: String, impressionData: ImpressionData) { events += "show $placementId" }
            override fun onClick(placementId: String) {}
            override fun onHide(placementId: String) { events += "hide $placementId" }
            override fun onShowFailure(placementId: String, impressionData: ImpressionData?) {}
            override fun onAvailable(placementId: String) { events += "available $placementId" }
            override fun onUnavailable(placementId: String) {}
            override fun onCompletion(placementId: String, userRewarded: Boolean) { events += "completion $placementId $userRewarded" }
            override fun onRequestStart(placementId: String) {}
        })

        // The first network of 1001 is not in the build, so the waterfall moves on to Tapjoy.
        Interstitial.disableAutoRequesting("1001")
        Interstitial.request("1001")
        Interstitial.request("1003")
        await("interstitial fill") { events.contains("available 1001") && events.contains("unavailable 1003") }
        assertTrue(Interstitial.isAvailable("1001"))
        assertFalse(Interstitial.isAvailable("1003"))

        Interstitial.show("1001", activity)
        await("interstitial shown") { events.contains("show 1001 Tapjoy") }
        ShadowDialog.getLatestDialog().dismiss()
        await("interstitial hidden") { events.contains("hide 1001") }
        assertFalse(Interstitial.isAvailable("1001"))
        Interstitial.show("1003", activity)
        await("show failure") { events.contains("showFailure 1003") }

        Rewarded.disableAutoRequesting("1002")
        Rewarded.request("1002")
        await("rewarded fill") { events.contains("available 1002") }
        Rewarded.show("1002", activity)
        await("rewarded shown") { events.contains("show 1002") }
        ShadowDialog.getLatestDialog().dismiss()
        await("reward") { events.contains("hide 1002") }
        assertEquals(listOf("completion 1002 true", "hide 1002"), events.filter { it.endsWith("1002 true") || it == "hide 1002" })
    }

    companion object {
        const val APP_ID = "123"
        val CONFIG = """
            {"networks": {"tapjoy": {"sdk_key": "tj-key"}},
             "placements": [
               {"id": 1001, "name": "Level end", "ad_type": "interstitial",
                "networks": [{"network": "admob", "instance_id": "a-1"},
                             {"network": "tapjoy", "instance_id": "int-1", "load_timeout": 5, "pricing_value": 2.5}]},
               {"id": 1002, "name": "Free coins", "ad_type": "rewarded",
                "networks": [{"network": "tapjoy", "instance_id": "rew-1", "load_timeout": 5}]},
               {"id": 1003, "name": "No demand", "ad_type": "interstitial",
                "networks": [{"network": "admob", "instance_id": "a-2"}]}
             ]}
        """.trimIndent()
    }
}
