/*
 * Loads an AdMob native ad for a banner-style placement and keeps the view built from it.
 * onRequestMainThread configures and starts the load with a shared listener, and the loaded ad
 * comes back through onNativeAdLoaded. disposeAd passes the held ad to destroyMainThread, and
 * onDestroyMainThread destroys any AdMobNativeAd target it receives.
 */
package com.velvovik.adapters.admob

import android.view.View
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.sdk.nativead.NativeAdData
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions

internal class AdMobNativeAgent(
    adUnit: String
) : BannerMediationAgent(adUnit) {

    /**
     * One listener receives load results, failures and clicks for this agent.
     */
    private val listener = AdMobNativeListener(this)
    private var nativeAd: AdMobNativeAd? = null
    private var adView: View? = null

    init {
        isWaitForPayments = true
    }

    override fun getView(): View? = adView

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(nativeAd)
        nativeAd = null
        adView = null
    }

    override fun onNativeAdLoaded(ad: NativeAdData) {
        // The cast fails for any other NativeAdData type; the ad is kept only when a view could be
        // built from it at the current size.
        val nativeAd = ad as AdMobNativeAd
        adView = nativeAd.createAdView(this, size)
        if (adView != null) {
            this.nativeAd = nativeAd
        }
    }

    override fun onRequestMainThread() {
        // Video ads start muted.
        val extVideoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()

        val options = NativeAdOptions.Builder()
            .setVideoOptions(extVideoOptions)
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
            // Multiple images are requested only for the MREC size id
            .setRequestMultipleImages(sizeId == 2)
            .build()

        // The listener acts both as the native-ad receiver and as the general ad listener; the
        // context is read through it from this agent.
        val ad = AdLoader.Builder(listener.agent.context, placementId)
            .withNativeAdOptions(options)
            .forNativeAd(listener)
            .withAdListener(listener)
            .build()

        // The request carries the privacy extras built by AdMobUtils.
        val request = AdMobUtils.createRequestBuilder(this).build()
        ad.loadAd(request)
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        // Other target types are left to the base class.
        if (target is AdMobNativeAd) {
            target.destroyContent()
        }
    }
}
