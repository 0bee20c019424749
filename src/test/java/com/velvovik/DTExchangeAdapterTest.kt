package com.velvovik

import adstandin.AdScreen
import android.app.Application
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.fyber.fairbid.FairBid
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.internal.services.AdapterRegistry
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.bidding.BiddingAdBase
import fairbidserver.FairBidServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The DT Exchange adapter drives the second mediation SDK: with the other networks answering no
 * fill, it starts that SDK with its app id, loads and shows an interstitial that the SDK's own
 * network (Tapjoy's stand-in) fills, and its rewarded placement, which no network in the build
 * serves, is reported as the agent's no fill.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DTExchangeAdapterTest {

    /** The second SDK's config server and the adapter's extras, with every other network answering no fill. */
    private fun withSecondSdk(extras: Map<String, String>, block: () -> Unit) {
        resetSdk()
        val server = FairBidServer()
        val processHandler = Thread.getDefaultUncaughtExceptionHandler()
        try {
            server.putConfig("4242", CONFIG)
            FairBid.configUrl = server.url("/config")
            System.setProperty("fairbid.event.endpoint", server.url("/event"))
            ServiceLocator.extras.putAll(extras)
            AdapterRegistry.adapterClasses.keys.filter { it != "DTExchange" }.forEach { AdScreen.setNoFill(it, true) }
            block()
        } finally {
            extras.keys.forEach { ServiceLocator.extras.remove(it) }
            server.stop()
            Thread.setDefaultUncaughtExceptionHandler(processHandler)
        }
    }

    /** Shows the manager's interstitial; the list gets the showing network, a failure and the close as they come. */
    private fun showInterstitial(manager: AdsManagerImpl, activity: android.app.Activity): List<String> {
        val shownBy = ArrayList<String>()
        manager.showInterstitial(activity, object : AdCallback {
            override fun onShown(ad: AdStatusHandler) { shownBy.add(ad.network) }
            override fun onShowFailed(message: String) { shownBy.add("failed: $message") }
            override fun onClicked() {}
            override fun onComplete() {}
            override fun onClosed() { shownBy.add("closed") }
        })
        return shownBy
    }

    @Test
    fun showsAnInterstitialThroughTheSecondSdkAndReportsNoFill() =
        withSecondSdk(mapOf("DTExchange.appId" to "4242", "DTExchange.inter_id" to "1001", "DTExchange.reward_id" to "1002")) {
            val manager = CAS.buildManager().withCasId("net.DTExchange").withAdTypes(AdType.Interstitial, AdType.Rewarded)
                .initialize(RuntimeEnvironment.getApplication()) as AdsManagerImpl
            // The second SDK starts on the activity on top.
            val activity = startActivity()
            waitUntil("DTExchange to load") { manager.interstitialMediation.waterfallManager.findReadyAgent() != null }

            val shownBy = showInterstitial(manager, activity)
            waitUntil("the ad on screen") { shownBy.isNotEmpty() }
            ShadowDialog.getLatestDialog().dismiss()
            waitUntil("the close") { shownBy.size == 2 }
            assertEquals(listOf("DTExchange", "closed"), shownBy)

            val rewarded = manager.rewardedMediation.waterfallManager.units.first { it.network == "DTExchange" } as MediationAgent
            waitUntil("DTExchange's no fill") { rewarded.errorCode == 3 }
        }

    @Test
    fun bidsWithTheLoadedAdAndShowsItOnWinning() =
        withSecondSdk(mapOf("DTExchange.appId" to "4242", "DTExchange.inter_rtb" to "1001")) {
            val manager = CAS.buildManager().withCasId("bid.DTExchange").withAdTypes(AdType.Interstitial)
                .initialize(RuntimeEnvironment.getApplication()) as AdsManagerImpl
            val activity = startActivity()
            waitUntil("DTExchange's bid") { manager.interstitialMediation.biddingManager.findReadyUnit() != null }
            val unit = manager.interstitialMediation.biddingManager.findReadyUnit()!!
            // The stand-in's ad tells no payout: the bid is priced at the network's eCPM, estimated.
            assertEquals(2, unit.priceAccuracy)
            assertEquals(BiddingAdBase.cpmFor(2, "DTExchange"), unit.cpm, 0.0)

            val shownBy = showInterstitial(manager, activity)
            waitUntil("the ad on screen") { shownBy.isNotEmpty() }
            assertEquals(listOf("Tapjoy"), shownBy)
        }

    companion object {
        val CONFIG = """
            {"networks": {"tapjoy": {"sdk_key": "tj-key"}},
             "placements": [
               {"id": 1001, "name": "Interstitial", "ad_type": "interstitial",
                "networks": [{"network": "tapjoy", "instance_id": "int-1", "load_timeout": 5}]},
               {"id": 1002, "name": "Rewarded", "ad_type": "rewarded",
                "networks": [{"network": "admob", "instance_id": "a-1"}]}
             ]}
        """.trimIndent()
    }
}
