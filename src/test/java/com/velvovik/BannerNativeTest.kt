/*
 * Checks that a banner-only manager fills the SDK's banner view with the view of the expected
 * network. bannerView builds the manager and waits for initialization. It then makes a
 * CASBannerInternal on a fresh activity, loads it and waits until it has a child. Each test
 * narrows the choice by making other networks answer no fill. The native tests put a native unit
 * ID into ServiceLocator.extras, so the chosen agent is a native one. texts collects TextView
 * texts depth-first, letting a test assert exactly what is visible.
 */
package com.velvovik

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ads.AdSize2
import com.cleversolutions.ads.AdType
import com.cleversolutions.ads.android.CAS
import com.google.android.gms.ads.AdView
import com.velvovik.adapters.admob.AdMobNativeAgent
import com.velvovik.adapters.yandex.YandexNativeViewAd
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.internal.impl.CASBannerInternal
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.nativead.NativeAdView2
import adstandin.AdScreen
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout
import com.velvovik.internal.services.AdapterRegistry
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
 * Banner and native ads through the AdMob adapter (and ironSource's banner, Yandex's native ad),
 * shown in the SDK's banner view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerNativeTest {

    /**
     * Every test starts from resetSdk's state, with every network filling.
     */
    @Before
    fun setUp() {
        resetSdk()
    }

    @After
    fun tearDown() {
        // ServiceLocator.extras outlives the test, so both native keys are removed to keep later
        // tests on plain banners.
        ServiceLocator.extras.remove("AdMob.banner_native_id")
        ServiceLocator.extras.remove("Yandex.banner_native_id")
    }

    private fun bannerView(id: String, size: AdSize2): CASBannerInternal {
        val manager = CAS.buildManager().withCasId(id).withAdTypes(AdType.Banner)
            .initialize(RuntimeEnvironment.getApplication()) as AdsManagerImpl
        // The banner view is created only after the manager reports it has initialized.
        waitUntil("the manager") { manager.initialized }
        val banner = CASBannerInternal(startActivity(), manager, size)
        banner.load()
        // The loaded ad's view is added as a child, so a non-zero childCount marks a finished
        // load.
        waitUntil("a banner in the view") { banner.childCount > 0 }
        return banner
    }

    @Test
    fun bannerShowsAdMobsView() {
        val banner = bannerView("banner", AdSize2.banner)

        // With every network filling, AdMob's AdView is expected as the child. Its only text is
        // the network's test banner label.
        assertTrue(banner.getChildAt(0) is AdView)
        assertEquals(listOf("AdMob test banner"), texts(banner))
    }

    @Test
    fun ironSourceBannerShowsItsView() {
        // Only ironSource may fill, so the child is its demand-only banner layout.
        AdapterRegistry.adapterClasses.keys.filter { it != "IronSource" }.forEach { AdScreen.setNoFill(it, true) }

        val banner = bannerView("isbanner", AdSize2.banner)

        assertTrue(banner.getChildAt(0) is ISDemandOnlyBannerLayout)
        assertEquals(listOf("IronSource test banner"), texts(banner))
    }

    @Test
    fun nativeAdIsLaidOutWithItsAssets() {
        AdapterRegistry.adapterClasses.keys.filter { it != "AdMob" }.forEach { AdScreen.setNoFill(it, true) }
        // With this key set, the banner's agent is expected to be AdMobNativeAgent, laid out in
        // NativeAdView2.
        ServiceLocator.extras["AdMob.banner_native_id"] = "native-unit"

        val banner = bannerView("native", AdSize2.mediumRectangle)

        assertTrue(banner.agent is AdMobNativeAgent)
        val view = banner.getChildAt(0) as NativeAdView2
        assertEquals("AdMob test ad", view.headlineView.text.toString())
        assertEquals("Install", view.callToActionView.text.toString())
        // An asset the ad lacks, here the price, is expected hidden (GONE) rather than shown
        // blank.
        assertEquals(View.GONE, view.priceView.visibility)
    }

    @Test
    fun yandexNativeAdIsLaidOutWithItsAssets() {
        AdapterRegistry.adapterClasses.keys.filter { it != "Yandex" }.forEach { AdScreen.setNoFill(it, true) }
        // The same key pattern as for AdMob, prefixed with "Yandex.", turns Yandex's banner into
        // its native view ad.
        ServiceLocator.extras["Yandex.banner_native_id"] = "yandex-native"

        val banner = bannerView("ynative", AdSize2.mediumRectangle)

        assertTrue(banner.agent is YandexNativeViewAd)
        val view = banner.getChildAt(0) as NativeAdView2
        assertEquals("Yandex test ad", view.headlineView.text.toString())
        assertEquals("Install", view.callToActionView.text.toString())
    }

    /**
     * Depth-first in child order. Button extends TextView, so button labels count, and views that
     * are neither TextView nor ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
