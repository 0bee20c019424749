package com.fyber.fairbid

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import app.ads.TestSuiteLauncher
import com.dalnolor.haby.android.StartApp.Companion.texts
import com.fyber.fairbid.ads.FairBidListener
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TestSuiteNetworkTest {

    private lateinit var server: FairBidServer
    private lateinit var activity: Activity
    private var processHandler: Thread.UncaughtExceptionHandler? = null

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

    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts of each row the list's adapter makes, in order. */
    private fun rows(list: ListView): List<List<String>> =
        (0 until list.adapter.count).map { texts(list.adapter.getView(it, null, list)) }

    @Test
    fun networkListShowsTheConfigsNetworksWithTheirStateAndOpensANetworksScreen() {
        var started = false
        FairBid.start(FairBidJobsTest.APP_ID, activity, object : FairBidListener {
            override fun mediationStarted() { started = true }
            override fun mediationFailedToStart(errorMessage: String, errorCode: Int) {}
        })
        await("start") { started && Tapjoy.isConnected() }

        TestSuiteLauncher.openTestSuite(activity, LaunchSource.ADB_SETPROP)
        val intent = shadowOf(activity).nextStartedActivity
        val suite = Robolectric.buildActivity(TestSuiteActivity::class.java, intent).setup().get()
        suite.findViewById<View>(R.id.TestSuite_StatusFrame).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Tapjoy is set up by the config but its activities are not declared; AdMob is named only
        // by placements and its SDK is not integrated. The list's last row is its footer.
        val networkList = suite.findViewById<ListView>(R.id.TestSuite_NetworkList)
        val networks = rows(networkList)
        assertEquals(listOf("Tapjoy", "AdMob"), networks.dropLast(1).map { it.first() })
        assertTrue(networks[0].toString(), networks[0].any { it.contains("Missing activities") })

        networkList.performItemClick(null, 0, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tapjoy", suite.findViewById<TextView>(R.id.TestSuite_Network_TitleLabel).text.toString())
        val status = rows(suite.findViewById(R.id.TestSuite_Network_StatusInfoList)).flatten()
        for (shown in listOf("Configured", "SDK integrated", "Credentials found", "SDK key: tj-key",
                "Missing activities", "Adapter started", "int-1", "rew-1", "int-2", "pmn-1")) {
            assertTrue("$shown in $status", shown in status)
        }
    }
}
