/*
 * Loads and shows AdColony interstitial or rewarded ads for one zone. requestAd asks the SDK for
 * an interstitial, and InterstitialListener2 stores the filled ad in interstitialAd. showAd then
 * plays it, first registering this adapter as the reward listener when rewarded, so onReward
 * reports completion. disposeAd destroys and clears the stored ad.
 */
package com.velvovik.adapters.adcolony

import android.app.Activity
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyInterstitial
import com.adcolony.sdk.AdColonyReward
import com.adcolony.sdk.AdColonyRewardListener
import com.velvovik.mediation.MediationAgent

class InterstitialAdapter(
    zone: String,
    val rewarded: Boolean,
    val adMarkup: String?
) : MediationAgent(zone), AdColonyRewardListener {

    val listener = InterstitialListener2(this)
    var interstitialAd: AdColonyInterstitial? = null

    init {
        isShowWithoutNetwork = false
    }

    override fun requestAd() {
        if (AdColony.getSDKVersion().isEmpty()) {
            onAdFailedToLoad("Not initialized", 0, 5000)
            return
        }
        val options = AdColonyAdOptions().apply {
            adMarkup?.let {
                setOption("adm", it)
            }
        }
        AdColony.requestInterstitial(placementId, listener, options)
    }

    override fun disposeAd() {
        super.disposeAd()
        interstitialAd?.destroy()
        interstitialAd = null
    }

    override fun isAdCached(): Boolean {
        // The ad counts as cached only when the base check passes and a filled interstitial is
        // held.
        return super.isAdCached() && interstitialAd != null
    }

    override fun onReward(reward: AdColonyReward) {
        onAdCompleted()
    }

    override fun showAd(activity: Activity) {
        val ad = interstitialAd
        // A missing or expired ad is not shown; the not-ready callback fires instead.
        if (ad == null || ad.isExpired) {
            onAdNotReadyToShow()
            return
        }
        if (rewarded) {
            AdColony.setRewardListener(this)
        }
        // show returning false is reported through showFailed.
        if (!ad.show()) {
            showFailed("Look at AdColony console for details")
        }
    }
}
