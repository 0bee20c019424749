/*
 * Drives interstitial and rewarded ads end to end under Robolectric. Each test resets the SDK's
 * shared state, builds a manager with its own ID and polls with waitUntil until an ad is ready. It
 * then shows the ad on a fresh activity, closes the shown dialog through its button and checks
 * what the callbacks recorded. The events list keeps callback calls in order, so assertions
 * compare whole sequences. IDs differ per test because ServiceLocator.managers is looked up by ID.
 * The no-fill and interval tests change the setup before the manager is built, since no test calls
 * a load method itself.
 */
package com.velvovik

import adstandin.AdScreen
import android.app.Application
import callbacks.InitCallback
import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.MediationManager
import com.cleversolutions.ads.android.CAS
import com.dalnolor.haby.android.util.RewardedShowCallback
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.internal.services.AdapterRegistry
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.internal.services.i_2
import com.velvovik.internal.services.j_2
import config.AdsConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's ad jobs through the SDK's public API, as util/AdsManager.kt calls it, on the AdMob
 * adapter and its stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdsJobsTest {

    /**
     * Each callback appends one string, so a test can assert exact order, e.g. shown, complete,
     * closed. JUnit makes a new test instance per method, so the list starts empty in each test.
     */
    private val events = ArrayList<String>()

    /**
     * Used by the interstitial tests. onShown records the network from the status handler, so an
     * assertion can tell which network served the ad.
     */
    private val callback = object : AdCallback {
        override fun onShown(ad: AdStatusHandler) {
            events.add("shown by " + ad.network)
        }

        override fun onShowFailed(message: String) {
            events.add("failed: $message")
        }

        override fun onClicked() {
            events.add("clicked")
        }

        override fun onComplete() {
            events.add("complete")
        }

        override fun onClosed() {
            events.add("closed")
        }
    }

    /**
     * Runs before each test, so every test starts from resetSdk's state plus Mintegral's no fill.
     * Tests that need more no fill add it on top.
     */
    @Before
    fun reset() {
        resetSdk()
        // Mintegral's stand-in bids the waterfall's floor, which would win over AdMob.
        AdScreen.setNoFill("Mintegral", true)
    }

    /**
     * CAS.buildManager() as util/AdsManager builds it, after its settingsAds().
     */
    private fun buildManager(id: String, onInit: InitCallback = InitCallback { }): MediationManager {
        with(j_2.d) {
            this.d = 2
            this.b = 1
            i_2.i(1, "privacy_gdpr")
            this.c = 2
            i_2.i(2, "privacy_ccpa")
        }
        o3.a.a.c = true
        // The listener is given before initialize, so even an immediate answer reaches it, as for
        // an ID initialized already or an empty one.
        return CAS.buildManager()
            .withCasId(id)
            .withAdTypes(AdType.Interstitial, AdType.Rewarded)
            .withInitListener(onInit)
            .initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun interstitialLoadsShowsAndCloses() {
        val activity = startActivity()
        val manager = buildManager("app.interstitial")
        // Readiness is polled because loading goes on off the main looper; waitUntil fails the
        // test after 30 s.
        waitUntil("an interstitial") { manager.isInterstitialReady }

        manager.showInterstitial(activity, callback)
        waitUntil("the ad on screen") { shownAd() != null }
        // closeShownAd clicks the first Button in the dialog. The close callback arrives later, so
        // the test waits for it before comparing the list.
        closeShownAd()
        waitUntil("the close") { "closed" in events }

        // With Mintegral not filling, AdMob is expected to serve, and "complete" comes before
        // "closed".
        assertEquals(listOf("shown by AdMob", "complete", "closed"), events)
    }

    @Test
    fun theInitListenerHearsTheResultOnce() {
        val results = ArrayList<com.bumptech.glide.i_2>()
        val manager = buildManager("app.init") { results.add(it) }
        waitUntil("the end of initialization and an interstitial") { results.isNotEmpty() && manager.isInterstitialReady }

        // Exactly one entry after initialization, with a null error; a second delivery would
        // lengthen the list and fail here.
        assertEquals(listOf<Any?>(manager to null), results.map { it.f to it.error })

        // The same ID again, initialized already, and an empty ID: each listener hears at once.
        buildManager("app.init") { results.add(it) }
        // An empty ID is answered with the error "Not registered ID". That makes three entries,
        // the first two without error.
        buildManager("") { results.add(it) }
        assertEquals(listOf(null, null, "Not registered ID"), results.map { it.error })
    }

    @Test
    fun rewardedAdWatchedToTheEndReportsTheReward() {
        val activity = startActivity()
        // The same object is used as the app-facing ads.AdsManager for showRewardedAd and as
        // AdsManagerImpl to reach rewardedMediation.
        val manager = buildManager("app.rewarded") as ads.AdsManager
        val result = ArrayList<Boolean>()
        waitUntil("a rewarded ad") { (manager as AdsManagerImpl).rewardedMediation.isReady() }

        manager.showRewardedAd(activity, RewardedShowCallback { result.add(it) })
        waitUntil("the ad on screen") { shownAd() != null }
        closeShownAd()
        waitUntil("the result") { result.isNotEmpty() }

        // One result, true: closing the rewarded ad after it was shown counts as watched here.
        assertEquals(listOf(true), result)
    }

    @Test
    fun secondInterstitialWithinTheIntervalIsRefused() {
        // Set after resetSdk, which sets -1, and before the first show, so the second show falls
        // inside the interval.
        AdsConfig.settings.interInterval = 60
        val activity = startActivity()
        val manager = buildManager("app.interval")
        waitUntil("an interstitial") { manager.isInterstitialReady }
        manager.showInterstitial(activity, callback)
        waitUntil("the ad on screen") { shownAd() != null }
        closeShownAd()
        waitUntil("the close") { "closed" in events }
        // Waits for the next ad to load, so the refusal below comes from the interval and not from
        // readiness.
        waitUntil("the next interstitial") { manager.isInterstitialReady }
        // Drops the first show's entries, so the assertion sees only the second attempt.
        events.clear()

        manager.showInterstitial(activity, callback)
        waitUntil("the refusal") { events.isNotEmpty() }

        assertEquals(listOf("failed: Interval between Ads has not yet passed"), events)
        // The first dialog is closed and no new one is showing, so the refused show put nothing on
        // screen.
        assertNull(shownAd())
    }

    @Test
    fun noFillLeavesNothingToShow() {
        // Every registered network answers no fill, so no adapter can load.
        AdapterRegistry.adapterClasses.keys.forEach { AdScreen.setNoFill(it, true) }
        val activity = startActivity()
        val manager = buildManager("app.nofill")
        // The unit's error turning non-empty marks its load as finished and failed.
        val unit = waitForUnit("app.nofill")
        waitUntil("the failed load") { unit.error.isNotEmpty() }
        assertFalse(manager.isInterstitialReady)

        manager.showInterstitial(activity, callback)
        waitUntil("the refusal") { events.isNotEmpty() }

        assertEquals(listOf("failed: Ad are not ready. Please wait for the ad to load"), events)
    }

    /**
     * Polls because the manager and its waterfall units appear asynchronously. Each step is
     * null-safe, so a missing piece just means trying again.
     */
    private fun waitForUnit(id: String): com.velvovik.mediation.BaseAdAgent {
        var unit: com.velvovik.mediation.BaseAdAgent? = null
        waitUntil("the AdMob agent") {
            unit = ServiceLocator.managers[id]?.get()?.interstitialMediation?.waterfallManager?.units
                ?.firstOrNull { it is com.velvovik.mediation.MediationAgent }
            unit != null
        }
        // Not null here, because waitUntil returns only after the condition has set it.
        return unit!!
    }
}
