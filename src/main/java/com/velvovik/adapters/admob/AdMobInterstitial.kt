/*
 * Loads and shows an interstitial through Google Mobile Ads as a mediation agent. requestAd calls
 * requestMainThread, and onRequestMainThread starts InterstitialAd.load with a callback that
 * stores the loaded ad. showAd attaches the shared callback just before showing. disposeAd
 * detaches it and drops the ad.
 */
package com.velvovik.adapters.admob

import android.app.Activity
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.mediation.MediationAgent
import com.google.android.gms.ads.interstitial.InterstitialAd

internal class AdMobInterstitial(adUnit: String) : MediationAgent(adUnit) {

    var interstitialAd: InterstitialAd? = null
    /**
     * Created once with kind 0 and reused for every show.
     */
    val fullScreenCallback = AdMobFullScreenCallback(this)

    init {
        isWaitForPayments = true
    }

    override fun onRequestMainThread() {
        val context = (contextService as ApplicationHolder).getApplication()
        val request = AdMobUtils.createRequestBuilder(this)
        InterstitialAd.load(
            context, placementId,
            request.build(), AdMobInterstitialLoadCallback(this)
        )
    }

    override fun disposeAd() {
        super.disposeAd()
        interstitialAd?.fullScreenContentCallback = null
        interstitialAd = null
    }

    override fun isAdCached(): Boolean {
        // Cached only while an ad is held, so disposeAd makes this false.
        return super.isAdCached() && interstitialAd != null
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun showAd(activity: Activity) {
        val ad = interstitialAd
        if (ad == null) {
            onAdNotReadyToShow()
        } else {
            ad.fullScreenContentCallback = fullScreenCallback
            ad.onPaidEventListener = fullScreenCallback
            ad.show(activity)
        }
    }
}
