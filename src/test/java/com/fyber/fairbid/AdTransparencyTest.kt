package com.fyber.fairbid

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import fairbidserver.FairBidServer
import org.junit.After
import org.junit.Assert.assertTrue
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
class AdTransparencyTest {

    private val server = FairBidServer()
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @After
    fun tearDown() = server.stop()

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; events: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun reported(id: Int) = server.events.filter { it.contains("\"event_id\":$id,") }

    @Test
    fun aShownAdMobAdReportsItsCreativeMetadataAndAScreenshot() {
        server.putConfig("123", CONFIG)
        FairBid.configUrl = server.url("/config")
        System.setProperty("fairbid.event.endpoint", server.url("/event"))
        FairBid::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        FairBid.start("123", activity, object : FairBidListener {
            override fun mediationStarted() { events += "started" }
            override fun mediationFailedToStart(errorMessage: String, errorCode: Int) { events += "failed $errorCode" }
        })
        await("start") { events.contains("started") }
        Interstitial.setInterstitialListener(object : InterstitialListener {
            override fun onShow(placementId: String, impressionData: ImpressionData) { events += "show ${impressionData.getDemandSource()}" }
            override fun onClick(placementId: String) {}
            override fun onHide(placementId: String) { events += "hide" }
            override fun onShowFailure(placementId: String, impressionData: ImpressionData?) { events += "showFailure" }
            override fun onAvailable(placementId: String) { events += "available" }
            override fun onUnavailable(placementId: String) { events += "unavailable" }
            override fun onRequestStart(placementId: String) {}
        })
        Interstitial.disableAutoRequesting("2001")
        Interstitial.request("2001")
        await("fill") { events.contains("available") }
        Interstitial.show("2001", activity)
        await("show") { events.contains("show AdMob") }

        // The creative's load response, as the AdMob interceptor kept it, and a picture of the screen.
        await("metadata and screenshot") { reported(METADATA).isNotEmpty() && reported(SCREENSHOT).isNotEmpty() }
        val metadata = reported(METADATA).single()
        assertTrue(metadata.contains("\"instance_id\":\"a-int\"") && metadata.contains("Response ID"))
        val screenshot = reported(SCREENSHOT).single()
        assertTrue(screenshot.contains("\"screenshot_format\":\"jpeg\"") && screenshot.contains("\"triggered_by\":\"impression\""))
        ShadowDialog.getLatestDialog().dismiss()
        await("hide") { events.contains("hide") }
    }

    companion object {
        const val METADATA = 2900
        const val SCREENSHOT = 2901
        val CONFIG = """
            {"networks": {"admob": {"app_id": "ca-app-pub-0000000000000000~0000000000"}},
             "placements": [
               {"id": 2001, "name": "Level end", "ad_type": "interstitial",
                "networks": [{"network": "admob", "instance_id": "a-int"}]}
             ]}
        """.trimIndent()
    }
}
