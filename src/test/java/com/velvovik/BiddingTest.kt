/*
 * Runs an interstitial auction between a bidding unit and the waterfall against a local bid
 * server. setUp points the SDK at the server through a system property, gives AdColony an SSP id,
 * makes sure an IP is set and leaves only AdMob and AdColony filling. loadAndShow waits until the
 * bid has settled and both sides can be compared. It then shows an interstitial and returns the
 * names of the notices the server received. Each test prices its bid unit first, then checks the
 * shown network and the notice.
 */
package com.velvovik

import adstandin.AdScreen
import android.app.Application
import bidserver.BidServer
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.internal.services.AdapterRegistry
import com.velvovik.internal.services.ServiceLocator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Real-time bidding through the manager: AdColony bids over OpenRTB (the bid server stand-in)
 * against the AdMob waterfall; the winner is shown and the win or loss notice reaches the bidder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BiddingTest {

    /**
     * One server per test instance, stopped in tearDown along with the property and extra it
     * needed.
     */
    private val server = BidServer()
    private val shownBy = ArrayList<String>()

    @Before
    fun setUp() {
        resetSdk()
        // Set before any manager is built, so its bid request goes to this server.
        System.setProperty("cas.bid.endpoint", server.url())
        ServiceLocator.extras["AdColony.sspId"] = "ssp-1"
        // Only fills in an IP when none is known yet.
        if (ServiceLocator.connection.ip == null) ServiceLocator.connection.ip = "10.0.0.2"
        AdapterRegistry.adapterClasses.keys.filter { it != "AdMob" && it != "AdColony" }
            .forEach { AdScreen.setNoFill(it, true) }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("cas.bid.endpoint")
        ServiceLocator.extras.remove("AdColony.sspId")
    }

    private fun loadAndShow(id: String): List<String> {
        val manager = CAS.buildManager().withCasId(id).withAdTypes(AdType.Interstitial)
            .initialize(RuntimeEnvironment.getApplication()) as AdsManagerImpl
        // Needs the bidding task finished, at least one bidding unit and a ready waterfall agent.
        // It also needs either a ready bid or a notice already sent, since a bid that lost may
        // leave no ready unit.
        waitUntil("the bid and the waterfall") {
            manager.initialized && manager.interstitialMediation.let {
                it.biddingManager.task == null && it.biddingManager.units.isNotEmpty() &&
                        it.waterfallManager.findReadyAgent() != null &&
                        (it.biddingManager.findReadyUnit() != null || server.notices.isNotEmpty())
            }
        }
        manager.showInterstitial(startActivity(), object : AdCallback {
            override fun onShown(ad: AdStatusHandler) { shownBy.add(ad.network) }
            override fun onShowFailed(message: String) { shownBy.add(message) }
            override fun onClicked() {}
            override fun onComplete() {}
            override fun onClosed() {}
        })
        waitUntil("the ad on screen") { shownBy.isNotEmpty() }
        // Notices carry query parameters. Cutting at '?' keeps the name, e.g. "loss?reason=103"
        // becomes "loss".
        return server.notices.map { it.substringBefore('?') }
    }

    @Test
    fun higherBidWinsAndIsToldItsPrice() {
        // The key is the manager ID plus ".inter.rtb": "bid.win" gives "bid.win.inter.rtb".
        server.setPrice("bid.win.inter.rtb", 2.0)

        val notices = loadAndShow("bid.win")

        assertEquals(listOf("AdColony"), shownBy)
        assertEquals(listOf("win"), notices)
        val request = server.requests.single()
        // The request is expected to carry coppa 0 and the CCPA string "1YNN" for the privacy
        // settings resetSdk leaves.
        assertEquals(0, request.getJSONObject("regs").getInt("coppa"))
        assertEquals("1YNN", request.getJSONObject("regs").getJSONObject("ext").getString("us_privacy"))
        // The floor sent must be below 2.0, so this bid can win.
        assertTrue(request.getJSONArray("imp").getJSONObject(0).getDouble("bidfloor") < 2.0)
    }

    @Test
    fun bidNotAboveTheWaterfallLosesWithReason103() {
        // A price of 0.0 cannot beat the waterfall's AdMob ad.
        server.setPrice("bid.lose.inter.rtb", 0.0)

        val notices = loadAndShow("bid.lose")

        assertEquals(listOf("AdMob"), shownBy)
        assertEquals(listOf("loss"), notices)
        // The untrimmed notice keeps its query, which must end in reason=103.
        assertTrue(server.notices.single().endsWith("reason=103"))
    }
}
