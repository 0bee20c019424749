/*
 * Runs the offer wall SDK end to end under Robolectric against a local FairBidServer that has one
 * app registered with a token and a "coins" currency. Each test starts OfferWall for that app,
 * then shows the wall, earns or requests currency, or provokes an error. Both listeners write one
 * line per callback into the shared events list. await polls that list while draining the main
 * looper, and the assertions compare its exact strings. Reporting is checked separately by
 * searching the server's received events for an event id.
 */
package com.fyber.fairbid

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.fyber.ads.ofw.OfferWallActivity
import com.fyber.fairbid.ads.OfferWall
import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.fairbid.ads.offerwall.OfferWallListener
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyListener
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyRequestOptions
import com.fyber.fairbid.ads.offerwall.VirtualCurrencySuccessfulResponse
import fairbidserver.FairBidServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferWallJobsTest {

    private lateinit var server: FairBidServer
    private lateinit var activity: Activity
    /**
     * Each listener callback appends one line here. The list is synchronized so that appends and
     * the reads in await can happen on different threads.
     */
    private val events: MutableList<String> = Collections.synchronizedList(mutableListOf())

    @Before
    fun setUp() {
        server = FairBidServer()
        server.putOfferWallApp(APP_ID, TOKEN, "coins", "Coins")
        // Both properties point at the local server, so the offer wall's pages and the reported
        // events can be read back from it.
        System.setProperty("fyber.offerwall.url", server.url(""))
        System.setProperty("fairbid.event.endpoint", server.url("/event"))
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The currency listener is set before any start. That way even the SDK_NOT_STARTED error
        // in currencyErrorsReachTheListener has somewhere to go.
        OfferWall.setVirtualCurrencyListener(currencyListener)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Checks the condition roughly every 10 ms, draining the main looper each round. After 10
     * seconds it fails through check with an IllegalStateException whose message includes every
     * event so far.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; events: $events" }
            // Runs whatever is queued on the main looper, so callbacks posted to the main thread
            // get delivered while the test waits.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private val offerWallListener = object : OfferWallListener {
        // Placement "main" gives the line "show main", which showOfferWall waits for.
        override fun onShow(placementId: String?) { events += "show $placementId" }
        override fun onShowError(placementId: String?, error: OfferWallError) { events += "showError $placementId $error" }
        override fun onClose(placementId: String?) { events += "close $placementId" }
    }

    private val currencyListener = object : VirtualCurrencyListener {
        override fun onVirtualCurrencySuccess(response: VirtualCurrencySuccessfulResponse) {
            // The 50-coin offer gives "coins 50.0 Coins default=true" on a request without
            // options.
            events += "coins ${response.deltaOfCoins} ${response.currencyName} default=${response.isDefault}"
        }
        override fun onVirtualCurrencyError(response: VirtualCurrencyErrorResponse) {
            events += "currencyError ${response.error} ${response.currencyId}"
        }
    }

    /**
     * The token defaults to TOKEN. Passing another token or null drives the signature and
     * missing-token errors.
     */
    private fun start(token: String? = TOKEN) = OfferWall.start(activity, APP_ID, offerWallListener, token, null)

    /** Shows the offer wall and opens its activity as the system would; its page is the server's. */
    private fun showOfferWall(): Pair<ActivityController<OfferWallActivity>, String> {
        OfferWall.show("main", null)
        await("show") { events.contains("show main") }
        val intent = shadowOf(activity).nextStartedActivity
        val offerWall = Robolectric.buildActivity(OfferWallActivity::class.java, intent).setup()
        // The wall's page URL is whatever its web view last loaded. The tests fetch that URL
        // themselves to read the page.
        return offerWall to shadowOf(offerWall.get().webView).lastLoadedUrl
    }

    @Test
    fun theOfferWallShowsTheUsersOffersAndTellsItsClose() {
        start()
        val (offerWall, pageUrl) = showOfferWall()
        // The shadow web view only records the URL, so the page is read over HTTP from the server.
        val page = URL(pageUrl).readText()
        assertTrue(page, page.contains("Earn 50 Coins"))

        // Back closes the offer wall: its close is told to the listener and reported.
        offerWall.pause().stop().destroy()
        await("close") { events.contains("close main") }
        // The trailing comma anchors the id, so 3310 cannot match an id such as 33100.
        fun reported(id: Int) = server.events.any { it.contains("\"event_id\":$id,") }
        await("show and close events") { reported(OFFER_WALL_SHOW_SUCCESS) && reported(OFFER_WALL_CLOSE) }
    }

    @Test
    fun theCoinsEarnedOnTheOfferWallComeWithTheNextCurrencyRequestOnce() {
        start()
        val (_, pageUrl) = showOfferWall()
        // The user completes the offer worth 50 coins on the offer wall's page.
        val offer = Regex("href=\"([^\"]*coins=50)\"").find(URL(pageUrl).readText())!!.groupValues[1]
        // The href comes from HTML, where & is written as &amp;. Unescaping it before the request
        // keeps the query parameters separate.
        URL(server.url(offer.replace("&amp;", "&"))).readText()

        // A request with null options reports the default currency. The next request names "coins"
        // explicitly, so it reports default=false with a delta of 0 because the 50 were already
        // handed out.
        OfferWall.requestCurrency(null)
        await("coins") { events.any { it.startsWith("coins") } }
        OfferWall.requestCurrency(VirtualCurrencyRequestOptions("coins"))
        await("no new coins") { events.count { it.startsWith("coins") } == 2 }
        assertEquals(listOf("coins 50.0 Coins default=true", "coins 0.0 Coins default=false"), events.filter { it.startsWith("coins") })
    }

    @Test
    fun currencyErrorsReachTheListener() {
        // Before the start nothing is asked.
        notStarted()
        OfferWall.requestCurrency(null)
        // A currency the app does not have: the server's error.
        start()
        OfferWall.requestCurrency(VirtualCurrencyRequestOptions("gems"))
        // Every step adds exactly one event, so waiting on the list's size keeps the four errors
        // in the order asserted below.
        await("server error") { events.size == 2 }
        // An answer not signed with the app's token is refused.
        start("other-token")
        OfferWall.requestCurrency(null)
        await("signature") { events.size == 3 }
        // Without a token nothing is asked.
        start(null)
        OfferWall.requestCurrency(null)
        await("no token") { events.size == 4 }
        assertEquals(listOf(
            "currencyError SDK_NOT_STARTED null",
            "currencyError VIRTUAL_CURRENCY_SERVER_RETURNED_ERROR gems",
            "currencyError INVALID_VIRTUAL_CURRENCY_RESPONSE_SIGNATURE null",
            "currencyError SECURITY_TOKEN_NOT_PROVIDED null"
        ), events.toList())
    }

    /** The offer wall as a new process has it, before its start. */
    private fun notStarted() = listOf("started" to false, "reporter" to null, "activityProvider" to null).forEach { (name, value) ->
        OfferWall::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
    }

    @Test
    fun aShowWithoutAnActivityInFrontIsAnError() {
        start()
        // The app's last activity went to the background.
        Robolectric.buildActivity(Activity::class.java).setup().pause()
        OfferWall.show("main", null)
        await("error") { events.isNotEmpty() }
        // The only event is the show error. No show or close reaches the listener.
        assertEquals(listOf("showError main NULL_CONTEXT_REFERENCE"), events.toList())
        fun reported(id: Int) = server.events.any { it.contains("\"event_id\":$id,") }
        await("failure event") { reported(OFFER_WALL_SHOW_FAILURE) }
    }

    companion object {
        /**
         * APP_ID and TOKEN must match the values passed to putOfferWallApp in setUp, or signed
         * currency answers would not verify.
         */
        const val APP_ID = "ofw-1"
        const val TOKEN = "secret-token"
        /**
         * These ids are matched against the "event_id" field of the events the server received.
         */
        const val OFFER_WALL_SHOW_SUCCESS = 3310
        const val OFFER_WALL_SHOW_FAILURE = 3320
        const val OFFER_WALL_CLOSE = 3350
    }
}
