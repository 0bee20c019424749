/*
 * Clears managers and leaves every privacy choice unknown, so the SDK's consent dialog shows once
 * an activity is running. The test clicks the "Do not sell" text and waits until ccpaMode is no
 * longer 0. After that, the dialog must be gone, and the privacy settings must report do-not-sell
 * for AdMob. An AdMob request built from a new agent must also carry rdp 1 in its AdMob extras.
 */
package com.velvovik

import android.app.Application
import android.widget.TextView
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.dalnolor.haby.android.R
import com.google.ads.mediation.admob.AdMobAdapter
import com.velvovik.adapters.admob.AdMobUtils
import com.velvovik.adapters.admob.AdMobNetwork
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.ServiceLocator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The SDK's own consent dialog, under the CCPA (a device in the US): it shows when the user's
 * choice is unknown, and "Do not sell" reaches what the adapters send.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentTest {

    @Test
    fun doNotSellFromTheDialogRestrictsAdMobRequests() {
        ServiceLocator.managers.clear()
        // Unlike resetSdk, gdprMode, ccpaMode and consent are all 0 here; audience stays 2.
        with(ServiceLocator.settingsService) { gdprMode = 0; ccpaMode = 0; audience = 2; consent = 0 }
        CAS.buildManager().withCasId("consent").withAdTypes(AdType.Interstitial)
            .initialize(RuntimeEnvironment.getApplication())
        startActivity()
        // The dialog is awaited only after an activity has started.
        waitUntil("the consent dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // Under CCPA the view with id consentLearnMore carries the do-not-sell text.
        val doNotSell = dialog.findViewById<TextView>(R.id.consentLearnMore)
        assertEquals("Do not sell my personal information", doNotSell.text.toString())

        doNotSell.performClick()
        waitUntil("the answer") { ServiceLocator.settingsService.ccpaMode != 0 }

        assertTrue(!dialog.isShowing)
        assertEquals(true, ServiceLocator.privacySettings.isDoNotSell("AdMob"))
        // A new agent with inline unit JSON checks how requests are built without loading an ad.
        val agent = AdMobNetwork("AdMob").initInterstitial(NetworkUnitInfo("AdMob", "", "{\"inter_id\":\"unit\"}"))
        val extras = AdMobUtils.createRequestBuilder(agent).build().getNetworkExtrasBundle(AdMobAdapter::class.java)
        assertEquals(1, extras.getInt("rdp"))
    }
}
