/*
 * Loads a Yandex native ad for a banner-style placement, using the same age, gender and location
 * targeting as the banner adapter. On load, this agent becomes the ad's event listener, and the ad
 * is handed to u0_2 through a delayed main-thread post. The displayed view is held in view:
 * getView returns it, only setView sets it, and disposeAd clears it. Impression data is passed to
 * notifyImpressionRevenue.
 */
package com.velvovik.adapters.yandex

import android.view.View
import androidx.appcompat.app.u0_2
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.sdk.base.ThreadHelper
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdEventListener
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration
import config.AdsConfig

/**
 * Mediation ad wrapper for native ad view using [NativeAd] API of Yandex SDK.
 *
 * @param placement The Yandex ad unit id string.
 */
internal class YandexNativeViewAd(
    placement: String
) : BannerMediationAgent(placement), NativeAdLoadListener, NativeAdEventListener {

    companion object {
        const val defaultType = 0
    }

    private var view: View? = null

    init {
        isWaitForPayments = true
    }

    override fun onRequestMainThread() {
        val builder = NativeAdRequestConfiguration.Builder(placementId)
            .setShouldLoadImagesAutomatically(true)
        val targeting = AdsConfig.targeting
        // Age is sent only when positive, gender only for 1 or 2, and location only when non-null.
        if (targeting.age > 0) {
            builder.setAge(targeting.age.toString())
        }
        if (targeting.gender == 1) {
            builder.setGender("male")
        } else if (targeting.gender == 2) {
            builder.setGender("female")
        }
        targeting.location?.let { builder.setLocation(it) }
        NativeAdLoader(context).apply {
            setNativeAdLoadListener(this@YandexNativeViewAd)
            loadAd(builder.build())
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        setView(null)
    }

    override fun requestAd() = requestMainThread()

    override fun getView(): View? = view

    fun setView(view: View?) {
        this.view = view
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        notifyAdLoadFailed(error)
    }

    override fun onAdLoaded(ad: NativeAd) {
        // The event listener is set before the post, so impressions reported after the ad is shown
        // reach onImpression.
        ad.setNativeAdEventListener(this)
        // The ad is passed on from a main-thread post after a delay of 10, rather than directly
        // from this callback.
        ThreadHelper.postToMainDelayed(10, u0_2(10, ad, this))
    }

    override fun onImpression(data: ImpressionData?) {
        notifyImpressionRevenue(data)
    }

    override fun onLeftApplication() {}

    override fun onReturnedToApplication() {}
}
