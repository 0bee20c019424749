/*
 * Runs the FairBid ad SDK under Robolectric against a local FairBidServer that serves the SDK's
 * config, its auctions and its event endpoint. setUp points the SDK at that server, clears its
 * static instance and starts a bare Activity, so every test starts the SDK anew; tearDown stops
 * the server and restores the earlier exception handler. Listener callbacks become short strings
 * in events, and await polls a condition while idling the main looper. Each test then runs
 * request, wait, show, dismiss the dialog and wait again, with CONFIG's placements and setBidPrice
 * deciding who fills.
 */
package com.fyber.fairbid

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.fyber.fairbid.user.UserInfo
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.banner.BannerOptions
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.webkit.CookieManager
import com.tapjoy.Tapjoy
import android.os.Handler
import app.ads.NetworkInitStatus
import com.fyber.fairbid.internal.TestSuiteScenarioManager
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.IntegrationError
import com.fyber.offerwall.bj
import fairbidserver.FairBidServer
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.fyber.fairbid.mediation.MediationManager
import java.time.Duration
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
    private lateinit var activityController: ActivityController<Activity>
    /**
     * Listener callbacks as strings such as "available 1001" or "show 1004 Tapjoy bidder 3.0",
     * wrapped in Collections.synchronizedList so single calls such as add and contains hold its
     * lock.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        server = FairBidServer()
        // The config's AUCTION_URL placeholder becomes this server's auction address, so auctioned
        // placements bid here.
        server.putConfig(APP_ID, CONFIG.replace("AUCTION_URL", server.url("/auction")))
        // The SDK fetches its config from this server and sends its events here too.
        FairBid.configUrl = server.url("/config")
        System.setProperty("fairbid.event.endpoint", server.url("/event"))
        activityController = Robolectric.buildActivity(Activity::class.java).setup()
        activity = activityController.get()
        // Each test starts the SDK anew, as a new process would.
        FairBid::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // UserInfo keeps its values across tests, and one test sets the child flag, so it is reset
        // here.
        UserInfo.setIsChild(false)
        // An uncaught exception ends here rather than in the handler the process had (an SDK's
        // handler of an earlier test may end the process).
        processHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, _ -> }
    }

    /**
     * The handler in place before setUp, which tearDown puts back.
     */
    private var processHandler: Thread.UncaughtExceptionHandler? = null

    @After
    fun tearDown() {
        server.stop()
        Thread.setDefaultUncaughtExceptionHandler(processHandler)
    }

    /**
     * Polls the condition on the test thread: each round idles the main looper, so posted work
     * runs, then sleeps 10 ms. The deadline is seconds * 1000 ms from the call, so the default of
     * 10 gives 10000 ms; past it, check throws IllegalStateException naming the wait and listing
     * all events so far.
     */
    private fun await(what: String, seconds: Long = 10, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; events: $events" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Turns the start callbacks into "started" or "failed <code>".
     */
    private val startListener = object : FairBidListener {
        override fun mediationStarted() { events += "started" }
        override fun mediationFailedToStart(errorMessage: String, errorCode: Int) { events += "failed $errorCode" }
    }

    /**
     * Start counts as done only when the SDK has reported started and Tapjoy reports being
     * connected.
     */
    private fun start() {
        FairBid.start(APP_ID, activity, startListener)
        await("start") { events.contains("started") }
        await("Tapjoy") { Tapjoy.isConnected() }
    }

    @Test
    fun startsWithAnAppIdAndReportsAFailedStart() {
        // The server holds no config for app id 777, and the start is expected to fail with code
        // 2.
        FairBid.start("777", activity, startListener)
        await("failure") { events.contains("failed 2") }
        assertFalse(com.fyber.a.y())

        // A start with the configured id still works after a failed one in the same test.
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
        listenToRewarded()

        // The first network of 1001 is not set up by the config, so the waterfall moves on to Tapjoy.
        Interstitial.disableAutoRequesting("1001")
        // 1003 names only AdMob, which the config does not set up, so it gets no fill.
        Interstitial.request("1001")
        Interstitial.request("1003")
        await("interstitial fill") { events.contains("available 1001") && events.contains("unavailable 1003") }
        assertTrue(Interstitial.isAvailable("1001"))
        assertFalse(Interstitial.isAvailable("1003"))

        Interstitial.show("1001", activity)
        await("interstitial shown") { events.contains("show 1001 Tapjoy") }
        // The ad is shown as a dialog, and dismissing the latest dialog plays the user closing it.
        ShadowDialog.getLatestDialog().dismiss()
        await("interstitial hidden") { events.contains("hide 1001") }
        // A shown fill is spent, and with auto requesting off for 1001 none takes its place.
        assertFalse(Interstitial.isAvailable("1001"))
        // 1003 never filled, so showing it reports a show failure.
        Interstitial.show("1003", activity)
        await("show failure") { events.contains("showFailure 1003") }

        // Auto requesting is disabled before each request in these tests, so one request gives
        // exactly one fill.
        Rewarded.disableAutoRequesting("1002")
        Rewarded.request("1002")
        await("rewarded fill") { events.contains("available 1002") }
        Rewarded.show("1002", activity)
        await("rewarded shown") { events.contains("show 1002 Tapjoy") }
        ShadowDialog.getLatestDialog().dismiss()
        await("reward") { events.contains("hide 1002") }
        // The filter keeps the reward line and the hide line in order, so the reward (true) must
        // come before the hide.
        assertEquals(listOf("completion 1002 true", "hide 1002"), events.filter { it.endsWith("1002 true") || it == "hide 1002" })
    }

    /**
     * Like the listener in the first show test, except that onShow also logs the net payout, as in
     * "show 1004 Tapjoy 1.0".
     */
    private fun listenToInterstitials() = Interstitial.setInterstitialListener(object : InterstitialListener {
        override fun onShow(placementId: String, impressionData: ImpressionData) {
            events += "show $placementId ${impressionData.getDemandSource()} ${impressionData.getNetPayout()}"
        }
        override fun onClick(placementId: String) {}
        override fun onHide(placementId: String) { events += "hide $placementId" }
        override fun onShowFailure(placementId: String, impressionData: ImpressionData?) {}
        override fun onAvailable(placementId: String) { events += "available $placementId" }
        override fun onUnavailable(placementId: String) { events += "unavailable $placementId" }
        override fun onRequestStart(placementId: String) {}
    })

    /**
     * onCompletion logs whether the user was rewarded, as in "completion 1002 true".
     */
    private fun listenToRewarded() = Rewarded.setRewardedListener(object : RewardedListener {
        override fun onShow(placementId: String, impressionData: ImpressionData) { events += "show $placementId ${impressionData.getDemandSource()}" }
        override fun onClick(placementId: String) {}
        override fun onHide(placementId: String) { events += "hide $placementId" }
        override fun onShowFailure(placementId: String, impressionData: ImpressionData?) {}
        override fun onAvailable(placementId: String) { events += "available $placementId" }
        override fun onUnavailable(placementId: String) { events += "unavailable $placementId" }
        override fun onCompletion(placementId: String, userRewarded: Boolean) { events += "completion $placementId $userRewarded" }
        override fun onRequestStart(placementId: String) {}
    })

    @Test
    fun anExchangeBidAboveTheWaterfallWinsAndIsShown() {
        start()
        listenToInterstitials()
        Interstitial.disableAutoRequesting("1004")

        // The programmatic bid beats the waterfall's 1.0: the exchange's winner is loaded and shown.
        server.setBidPrice("tapjoy", 3.0)
        Interstitial.request("1004")
        await("programmatic fill") { events.contains("available 1004") }
        Interstitial.show("1004", activity)
        await("programmatic show") { events.any { it.startsWith("show 1004") } }
        // The exchange's winner reports itself as "Tapjoy bidder", with the bid price 3.0 as its
        // net payout.
        assertEquals("show 1004 Tapjoy bidder 3.0", events.first { it.startsWith("show 1004") })
        ShadowDialog.getLatestDialog().dismiss()
        await("hidden") { events.contains("hide 1004") }

        // Below the waterfall's price the exchange answers that the waterfall's fill wins.
        events.clear()
        // 0.5 is below the pricing_value of 1.0 for int-2, so the waterfall's Tapjoy instance is
        // shown at 1.0.
        server.setBidPrice("tapjoy", 0.5)
        Interstitial.request("1004")
        await("waterfall fill") { events.contains("available 1004") }
        Interstitial.show("1004", activity)
        await("waterfall show") { events.any { it.startsWith("show 1004") } }
        assertEquals("show 1004 Tapjoy 1.0", events.first { it.startsWith("show 1004") })
        // One auction request per Interstitial.request, so two in all.
        assertEquals(2, server.auctionRequests.size)
    }

    @Test
    fun anExchangeRewardedAdWinsTheAuctionShowsAndRewards() {
        start()
        listenToRewarded()
        Rewarded.disableAutoRequesting("1006")
        // 1006's waterfall holds only AdMob, which the config does not set up, so only the
        // exchange's bid of 2.0 can fill it.
        server.setBidPrice("marketplace", 2.0)
        Rewarded.request("1006")
        // The wait accepts either outcome and the assertion then demands the fill, so a no-fill
        // fails with its event instead of a timeout.
        await("exchange fill") { events.contains("available 1006") || events.contains("unavailable 1006") }
        assertEquals("available 1006", events.last())
        Rewarded.show("1006", activity)
        await("shown") { events.any { it.startsWith("show 1006") } }
        assertTrue(events.contains("show 1006 Fyber Marketplace"))
        // The exchange's ad is a dialog; the first Button found by a depth-first walk of its
        // content view closes it.
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).let { content ->
            fun buttons(view: View): List<View> = if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) } else listOf(view)
            buttons(content).first { it is android.widget.Button }.performClick()
        }
        await("hidden") { events.contains("hide 1006") }
        // The reward is expected with this close.
        assertTrue(events.contains("completion 1006 true"))
    }

    @Test
    fun theStartAShowAndACrashAreReportedToTheEventHost() {
        // The event host has set a cookie: each request carries it, posts included.
        val host = java.net.URL(server.url("/event")).host
        CookieManager.getInstance().setCookie(host, "session=1")
        // The cookie is checked before start(), so a failure here points at the cookie store
        // rather than the SDK.
        assertNotNull(CookieManager.getInstance().getCookie(host))
        start()
        listenToInterstitials()
        Interstitial.disableAutoRequesting("1001")
        Interstitial.request("1001")
        await("fill") { events.contains("available 1001") }
        Interstitial.show("1001", activity)
        await("show") { events.any { it.startsWith("show 1001") } }
        ShadowDialog.getLatestDialog().dismiss()
        await("hide") { events.contains("hide 1001") }

        // The start event opens the queue; the show's events follow it to the event host.
        fun reported(id: Int) = server.events.any { it.contains("\"event_id\":$id,") }
        // Show success and ad close are waited for first; the start event, queued before them, is
        // then asserted.
        await("show events") { reported(SHOW_SUCCESS) && reported(AD_CLOSE) }
        assertTrue(reported(SDK_START))

        // A crash on any thread is reported too.
        Thread { throw IllegalStateException("crash for the report") }.apply { start(); join() }
        await("crash report") { server.events.any { it.contains("\"event_id\":$UNCAUGHT_EXCEPTION,") && it.contains("crash for the report") } }
    }

    @Test
    fun aShownAdMobAdReportsItsCreativeMetadataAndAScreenshot() {
        // This replaces setUp's config for the same app id, so the SDK starts with the AdMob-only
        // config.
        server.putConfig(APP_ID, ADMOB_CONFIG)
        // Unlike start(), this does not wait for Tapjoy, since this config has no Tapjoy.
        FairBid.start(APP_ID, activity, startListener)
        await("start") { events.contains("started") }
        listenToInterstitials()
        Interstitial.disableAutoRequesting("2001")
        Interstitial.request("2001")
        await("fill") { events.contains("available 2001") }
        Interstitial.show("2001", activity)
        await("show") { events.any { it.startsWith("show 2001 AdMob") } }

        // The creative's load response, as the AdMob interceptor kept it, and a picture of the screen.
        fun reported(id: Int) = server.events.filter { it.contains("\"event_id\":$id,") }
        // Twenty seconds here instead of the default ten.
        await("metadata and screenshot", 20) { reported(METADATA).isNotEmpty() && reported(SCREENSHOT).isNotEmpty() }
        val metadata = reported(METADATA).single()
        // The metadata names the instance from ADMOB_CONFIG and carries the creative's Response
        // ID.
        assertTrue(metadata.contains("\"instance_id\":\"a-int\"") && metadata.contains("Response ID"))
        val screenshot = reported(SCREENSHOT).single()
        // The screenshot event gives JPEG as its format and the impression as its trigger.
        assertTrue(screenshot.contains("\"screenshot_format\":\"jpeg\"") && screenshot.contains("\"triggered_by\":\"impression\""))
        ShadowDialog.getLatestDialog().dismiss()
        await("hide") { events.contains("hide 2001") }
    }

    /** A network's interstitial, the one network of a placement, fills through its adapter and shows. */
    private fun interstitialFillsAndShows(network: String, settings: String, demandSource: String) {
        // One network and one placement, 3001, whose only instance is i-1 of that network;
        // settings is the network's raw JSON object.
        server.putConfig(APP_ID, """{"networks": {"$network": $settings}, "placements": [{"id": 3001, "name": "Level end",
            "ad_type": "interstitial", "networks": [{"network": "$network", "instance_id": "i-1"}]}]}""")
        FairBid.start(APP_ID, activity, startListener)
        await("start") { events.contains("started") }
        listenToInterstitials()
        Interstitial.disableAutoRequesting("3001")
        Interstitial.request("3001")
        await("fill") { events.contains("available 3001") }
        Interstitial.show("3001", activity)
        // demandSource is the name ImpressionData is expected to give for that network.
        await("show") { events.any { it.startsWith("show 3001 $demandSource") } }
        ShadowDialog.getLatestDialog().dismiss()
        await("hide") { events.contains("hide 3001") }
    }

    @Test
    fun anAppLovinInterstitialFills() = interstitialFillsAndShows("applovin", """{"sdk_key": "al-key"}""", "AppLovin")

    @Test
    fun aBannerShowsInItsContainerRefreshesAndIsDestroyed() {
        start()
        Banner.setBannerListener(object : BannerListener {
            override fun onError(placementId: String, error: BannerError) { events += "error $placementId ${error.failure}" }
            override fun onLoad(placementId: String) { events += "load $placementId" }
            override fun onShow(placementId: String, impressionData: ImpressionData) { events += "show $placementId" }
            override fun onClick(placementId: String) {}
            override fun onRequestStart(placementId: String) {}
        })
        // A bare FrameLayout is the activity's whole content, so the banner becomes its first and
        // only child.
        val container = FrameLayout(activity)
        activity.setContentView(container)

        // The waterfall has no fill; the exchange's own ad wins the auction.
        server.setBidPrice("marketplace", 2.0)
        Banner.show("1005", BannerOptions().placeInContainer(container), activity)
        await("banner") { events.contains("load 1005") && events.contains("show 1005") }
        // Once shown, the banner's view is the container's first child.
        val bannerView = container.getChildAt(0) as ViewGroup
        // The exchange's ad is found by its text anywhere inside the banner view.
        assertTrue(texts(bannerView).any { it.contains("Fyber Marketplace") })

        // The refresh interval (1 s here) brings the next ad into the same view.
        await("refresh") { events.count { it == "load 1005" } >= 2 }
        // Each load went through an auction, so the first show and one refresh make two requests.
        assertEquals(2, server.auctionRequests.size)

        Banner.destroy("1005")
        // Destroying the banner removes its view from the container.
        await("destroyed") { container.childCount == 0 }
    }

    /**
     * Collects the text of every TextView under a view, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun autoRequestingPausesInTheBackgroundAndResumes() {
        start()
        listenToInterstitials()
        // 1003 has no fill, and auto requesting stays on here, so a retry is expected after the
        // first no-fill.
        Interstitial.request("1003")
        await("no fill") { events.count { it == "unavailable 1003" } == 1 }
        // The auto-request state of placement 1003; getValue throws if the controller keeps none
        // for it.
        val retry = MediationManager.getAutoRequestController(FairBid.getInstance().mediationManager)
            .autoRequestOverrides.getValue(1003)
        // pending holds the scheduled retry.
        await("retry scheduled") { retry.pending != null }

        // In the background the pending retry is dropped ...
        activityController.pause().stop()
        // Two seconds of main-looper time let the lifecycle change take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The controller is paused and its retry is cancelled.
        assertTrue(retry.paused && retry.pending!!.isCancelled)

        // ... and back in the foreground the placement is asked again at once.
        activityController.start().resume()
        // A second no-fill shows that the placement was requested again.
        await("request on resume") { events.count { it == "unavailable 1003" } == 2 }
    }

    @Test
    fun aSessionInTheBackgroundIsReportedAndANewOneBegins() {
        start()
        val sessions = MediationManager.getSessionTracker(FairBid.getInstance().mediationManager)
        // The session as it was before the app went to the background.
        val first = sessions.currentSession

        activityController.pause().stop()
        // idleFor advances the main looper by two seconds while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activityController.start().resume()
        await("background session event") { server.events.any { it.contains("\"event_id\":$SESSION_IN_BACKGROUND,") } }
        // The first session got an end time and was replaced by a new object, compared by
        // identity.
        assertTrue(first.endTime > 0 && sessions.currentSession !== first)
    }

    @Test
    fun privacyChangesReachTheStartedNetworkAndAreReported() {
        start()
        // Waiting for the adapter first means the privacy values below meet a started network.
        await("Tapjoy started") { FairBid.getInstance().adapterPool.getAdapter("tapjoy").isInitialized }
        UserInfo.setGdprConsent(false, activity)
        UserInfo.setGdprConsentString("CPconsent", activity)
        UserInfo.setIabUsPrivacyString("1YYN", activity)
        shadowOf(Looper.getMainLooper()).idle()

        // Consent set to false reaches Tapjoy as "0".
        assertEquals("0", Tapjoy.getPrivacyPolicy().userConsent)
        assertEquals("1YYN", Tapjoy.getPrivacyPolicy().usPrivacy)
        fun reported(id: Int) = server.events.filter { it.contains("\"event_id\":$id,") }
        // This test's own CCPA change, told by its string: an earlier test's SDK may still send its own change here.
        fun ccpaChange() = reported(CCPA_STRING_CHANGE).filter { it.contains("\"us_privacy\":\"1YYN\"") }
        await("privacy events") { reported(GDPR_FLAG_CHANGE).isNotEmpty() && reported(GDPR_STRING_CHANGE).isNotEmpty() && ccpaChange().isNotEmpty() }
        // The CCPA event also carries the current GDPR consent, with false given as 0.
        assertTrue(ccpaChange().single().contains("\"gdpr_consent\":0"))
    }

    @Test
    fun userInfoAndPrivacyReachTheAuctionRequest() {
        start()
        // These are set after start and before the request, and the checks below find them in the
        // auction request.
        UserInfo.setIsChild(true)
        UserInfo.setGdprConsent(true, activity)
        UserInfo.setIabUsPrivacyString("1YNN", activity)
        listenToInterstitials()
        Interstitial.disableAutoRequesting("1004")
        Interstitial.request("1004")
        await("auction") { events.contains("available 1004") }

        // single() asserts that exactly one auction was requested.
        val clientParams = server.auctionRequests.single().getJSONObject("client_params")
        // The child flag appears as coppa_applies.
        assertTrue(clientParams.getBoolean("coppa_applies"))
        val privacy = clientParams.getJSONObject("privacy")
        assertTrue(privacy.getBoolean("gdpr_privacy_consent"))
        assertEquals("1YNN", privacy.getString("us_privacy"))
    }

    @Test
    fun testSuiteGetsEachNetworkOfTheConfigWithItsState() {
        start()
        val published = mutableListOf<List<NetworkInitStatus>>()
        // Collects each published list; returning true marks the message as handled.
        val receiver = Handler.Callback { message ->
            @Suppress("UNCHECKED_CAST")
            published += message.obj as List<NetworkInitStatus>
            true
        }
        // The receiver listens on channel 1 of the test suite's EventBus; the finally block
        // removes it even if publishing throws.
        EventBus.registerReceiver(1, receiver)
        try {
            e_2.a.b().publishCurrentState()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            EventBus.unregisterReceiver(1, receiver)
        }
        // Tapjoy is set up by the config and its adapter started; AdMob is named only by placements.
        val state = published.single().associateBy { it.name }
        assertEquals(setOf("Tapjoy", "AdMob"), state.keys)
        val tapjoy = state.getValue("Tapjoy")
        assertTrue(tapjoy.isEnabled && tapjoy.isAutoInit && tapjoy.isReady && tapjoy.isInstalled)
        assertEquals(listOf("SDK key: tj-key"), tapjoy.credentialsInfo)
        assertTrue(tapjoy.adapterStarted.get())
        assertEquals(bj.FALSE, tapjoy.isBelowMinimumVersion())
        // The app's manifest does not declare Tapjoy's activities.
        assertEquals(listOf("com.tapjoy.TJAdUnitActivity", "com.tapjoy.TJContentActivity"), tapjoy.missingActivities)
        val admob = state.getValue("AdMob")
        assertFalse(admob.isEnabled || admob.isAutoInit || admob.isReady)
        assertEquals(IntegrationError.SDK_NOT_INTEGRATED, admob.integrationError)
        // The mediation analysis counts the same two networks.
        assertEquals(2, TestSuiteScenarioManager.mediationAnalysisHolder.mediationAnalysis!!.relevantNetworks.size)
    }

    companion object {
        /**
         * The app id the server keeps CONFIG under; the event ids below are matched against the
         * server's events.
         */
        const val APP_ID = "123"
        const val SDK_START = 2000
        const val SHOW_SUCCESS = 2310
        const val AD_CLOSE = 2350
        const val UNCAUGHT_EXCEPTION = 2999
        const val METADATA = 2900
        const val SCREENSHOT = 2901
        const val GDPR_FLAG_CHANGE = 2010
        const val GDPR_STRING_CHANGE = 2011
        const val CCPA_STRING_CHANGE = 2012
        const val SESSION_IN_BACKGROUND = 2701
        /**
         * Placements: 1001 has AdMob first, then Tapjoy at 2.5; 1002 is rewarded on Tapjoy; 1003
         * has only AdMob. 1004, 1005 and 1006 are auctioned at AUCTION_URL, and 1004 holds a
         * Tapjoy instance at 1.0 and a programmatic one. Only Tapjoy is set up under networks, and
         * banners refresh every second.
         */
        val CONFIG = """
            {"networks": {"tapjoy": {"sdk_key": "tj-key"}},
             "placements": [
               {"id": 1001, "name": "Level end", "ad_type": "interstitial",
                "networks": [{"network": "admob", "instance_id": "a-1"},
                             {"network": "tapjoy", "instance_id": "int-1", "load_timeout": 5, "pricing_value": 2.5}]},
               {"id": 1002, "name": "Free coins", "ad_type": "rewarded",
                "networks": [{"network": "tapjoy", "instance_id": "rew-1", "load_timeout": 5}]},
               {"id": 1003, "name": "No demand", "ad_type": "interstitial",
                "networks": [{"network": "admob", "instance_id": "a-2"}]},
               {"id": 1004, "name": "Auctioned", "ad_type": "interstitial", "auction_url": "AUCTION_URL",
                "networks": [{"network": "tapjoy", "instance_id": "int-2", "load_timeout": 5, "pricing_value": 1.0},
                             {"network": "tapjoy", "instance_id": "pmn-1", "load_timeout": 5, "programmatic": true}]},
               {"id": 1005, "name": "Footer", "ad_type": "banner", "auction_url": "AUCTION_URL",
                "networks": [{"network": "admob", "instance_id": "b-1"}]},
               {"id": 1006, "name": "Bonus", "ad_type": "rewarded", "auction_url": "AUCTION_URL",
                "networks": [{"network": "admob", "instance_id": "r-1"}]}
             ],
             "sdk_configuration": {"banner": {"refresh_interval": 1}}}
        """.trimIndent()
        /**
         * AdMob is the only network, with one interstitial placement, 2001, whose instance is
         * a-int.
         */
        val ADMOB_CONFIG = """
            {"networks": {"admob": {"app_id": "ca-app-pub-0000000000000000~0000000000"}},
             "placements": [
               {"id": 2001, "name": "Level end", "ad_type": "interstitial",
                "networks": [{"network": "admob", "instance_id": "a-int"}]}
             ]}
        """.trimIndent()
    }
}
