/*
 * Wraps a Yandex interstitial. onRequestMainThread creates a loader with this agent as its load
 * listener, and onAdLoaded keeps the loaded ad. showAd attaches this agent as event listener only
 * at show time, right before calling show. interstitialAd is the shared state: it is set on load,
 * cleared by disposeAd, and required by both isAdCached and showAd.
 */
package com.velvovik.adapters.yandex

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader

internal class YandexInterstitialAd(
    placement: String
) : MediationAgent(placement), InterstitialAdEventListener, InterstitialAdLoadListener {

    private var interstitialAd: InterstitialAd? = null

    init {
        isWaitForPayments = true
        isShowWithoutNetwork = false
    }

    override fun disposeAd() {
        super.disposeAd()
        interstitialAd = null
    }

    override fun isAdCached(): Boolean {
        // Both conditions must hold, so a disposed or never-loaded agent reports no cached ad even
        // when the base class alone would report one.
        return super.isAdCached() && interstitialAd != null
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        notifyAdLoadFailed(error)
    }

    override fun onAdFailedToShow(error: AdError) {
        showFailed(error.description)
    }

    override fun onAdImpression(data: ImpressionData?) {
        notifyImpressionRevenue(data)
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        // The ad is stored before onAdLoaded() runs, so a cache check made from that notification
        // already sees it.
        interstitialAd = ad
        onAdLoaded()
    }

    override fun onRequestMainThread() {
        InterstitialAdLoader(context).apply {
            setAdLoadListener(this@YandexInterstitialAd)
            loadAd(createAdRequest(placementId))
        }
    }

    override fun requestAd() = requestMainThread()

    override fun showAd(activity: Activity) {
        val ad = interstitialAd
        // A missing ad, whether disposed or never loaded, is reported as not ready instead of
        // causing a throw.
        if (ad == null) {
            onAdNotReadyToShow()
            return
        }
        ad.apply {
            setAdEventListener(this@YandexInterstitialAd)
            show(activity)
        }
    }
}
