/*
 * Runs each ad network's adapter end to end through the SDK's ads manager under Robolectric, one
 * test per network. The shared path puts every other network on no fill, builds a manager for one
 * ad type and waits until this network's waterfall agent or bid unit is ready. It then shows the
 * ad, closes it and checks the callbacks received. The network is set to no fill before closing,
 * so the reload that follows must fail, and the test waits for that failure on the same agent or
 * unit. Tests that need extras set them first and remove them in a finally block.
 */
package com.velvovik

import adstandin.AdScreen
import android.app.Application
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.dalnolor.haby.android.util.RewardedShowCallback
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.internal.services.AdapterRegistry
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.MediationAgent
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Each network's adapter through the app's ad manager: with the other networks answering no fill,
 * it initializes, loads and shows its ad; then its own no fill is reported as the agent's failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkAdaptersTest {

    /**
     * The registered adapter names; each test switches all but one of them to no fill.
     */
    private val networks = AdapterRegistry.adapterClasses.keys

    @Before
    fun reset() {
        resetSdk()
        // Set after the reset, so every test starts with an AppLovin app id in the extras.
        ServiceLocator.extras["AppLovin.appId"] = "k".repeat(86)
    }

    /**
     * activityFirst: the network loads through the activity on top (ironSource's demand-only ads);
     * bidding: the network loads only from a won bid (Mintegral, ironSource's LevelPlay).
     */
    private fun showsThrough(network: String, type: AdType, activityFirst: Boolean = false, bidding: Boolean = false) {
        // Only the network under test can fill, so a ready agent or unit shows that its own
        // adapter loaded.
        networks.filter { it != network }.forEach { AdScreen.setNoFill(it, true) }
        // The cas id is built from the network and the ad type, so each test gets its own manager
        // id.
        val manager = CAS.buildManager().withCasId("net.$network.$type").withAdTypes(type)
            .initialize(RuntimeEnvironment.getApplication()) as AdsManagerImpl
        // Networks that load through the activity on top get it before loading, and the same
        // activity is reused for the show; the others get one only when showing.
        val first = if (activityFirst) startActivity() else null
        // Picks the rewarded or interstitial controller, and is called again at each wait rather
        // than read once.
        val controller = { if (type == AdType.Rewarded) manager.rewardedMediation else manager.interstitialMediation }
        waitUntil("$network to load") {
            // Bidding networks become ready through a bid unit; the others become ready through a
            // waterfall agent.
            if (bidding) controller().biddingManager.findReadyUnit() != null
            else controller().waterfallManager.findReadyAgent() != null
        }
        val shownBy = ArrayList<String>()
        val callback = object : AdCallback {
            override fun onShown(ad: AdStatusHandler) { shownBy.add(ad.network) }
            override fun onShowFailed(message: String) { shownBy.add("failed: $message") }
            override fun onClicked() {}
            override fun onComplete() {}
            override fun onClosed() { shownBy.add("closed") }
        }
        val activity = first ?: startActivity()
        // Rewarded ads report only through the reward callback, so AdCallback is used only for
        // interstitials, and the rewarded list holds just "reward true".
        if (type == AdType.Rewarded) manager.showRewardedAd(activity, RewardedShowCallback { shownBy.add("reward $it") })
        else manager.showInterstitial(activity, callback)
        waitUntil("the ad on screen") { shownAd() != null }
        // Setting no fill before the close makes the load that follows the close fail for this
        // network.
        AdScreen.setNoFill(network, true)
        closeShownAd()
        // onShown records the network's name first, so the wait ends once a later entry, such as
        // "closed" or the reward, follows it.
        waitUntil("the close") { shownBy.isNotEmpty() && !shownBy.last().startsWith(network) }
        // An interstitial must show and then close, nothing more; a show failure would add a
        // "failed:" entry and break the match.
        assertEquals(if (type == AdType.Rewarded) listOf("reward true") else listOf(network, "closed"), shownBy)

        if (bidding) {
            val unit = controller().biddingManager.units.first { it.network == network }
            // The unit's miss must appear as status 3 with a "No fill" error, compared without
            // regard to case.
            waitUntil("$network's no bid") { unit.statusCode == 3 && unit.error.equals("No fill", ignoreCase = true) }
            return
        }
        val agent = controller().waterfallManager.units.first { it.network == network } as MediationAgent
        waitUntil("$network's no fill") { agent.errorCode == 3 }
    }

    @Test
    fun adMob() = showsThrough("AdMob", AdType.Interstitial)

    @Test
    fun appLovin() = showsThrough("AppLovin", AdType.Rewarded)

    @Test
    fun chartboost() = showsThrough("Chartboost", AdType.Interstitial)

    @Test
    fun adColony() = showsThrough("AdColony", AdType.Rewarded)

    @Test
    fun unity() = showsThrough("Unity", AdType.Rewarded)

    @Test
    fun vungle() = showsThrough("Vungle", AdType.Interstitial)

    @Test
    fun ironSource() = showsThrough("IronSource", AdType.Interstitial, activityFirst = true)

    /** InMobi's placements are numbers, and its ad is made with the activity on top. */
    @Test
    fun inMobi() {
        // InMobi's interstitial placement is given as a number through the extras; the finally
        // block removes it so later tests run without it.
        ServiceLocator.extras["InMobi.inter_id"] = "1002"
        try {
            showsThrough("InMobi", AdType.Interstitial, activityFirst = true)
        } finally {
            ServiceLocator.extras.remove("InMobi.inter_id")
        }
    }

    @Test
    fun mintegral() = showsThrough("Mintegral", AdType.Interstitial, bidding = true)

    @Test
    fun ironSourceLevelPlay() {
        // LevelPlay is switched on through the extras, so IronSource loads here only from a won
        // bid.
        ServiceLocator.extras["IronSource.levelPlay"] = "true"
        try {
            showsThrough("IronSource", AdType.Interstitial, bidding = true)
        } finally {
            ServiceLocator.extras.remove("IronSource.levelPlay")
        }
    }

    @Test
    fun yandex() = showsThrough("Yandex", AdType.Rewarded)

    /** myTarget's slots are numbers: the builder's extras give the rewarded one. */
    @Test
    fun myTarget() {
        // The rewarded slot comes from the extras as a number and is removed afterwards, even if
        // the test fails.
        ServiceLocator.extras["myTarget.reward_id"] = "1001"
        try {
            showsThrough("myTarget", AdType.Rewarded)
        } finally {
            ServiceLocator.extras.remove("myTarget.reward_id")
        }
    }
}
