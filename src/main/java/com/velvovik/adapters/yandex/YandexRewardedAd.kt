/*
 * Rewarded ad agent backed by the Yandex SDK. requestAd hands off to requestMainThread, and
 * onRequestMainThread runs a fresh loader that reports back to this object as load listener. The
 * loaded ad stays in rewardedAd until disposeAd clears it. showAd attaches this object as event
 * listener, so show failures, impressions and the reward reach the agent callbacks.
 */
package com.velvovik.adapters.yandex

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

class YandexRewardedAd(placement: String) : MediationAgent(placement),
    RewardedAdEventListener, RewardedAdLoadListener {

    var rewardedAd: RewardedAd? = null

    init {
        isWaitForPayments = true
        isShowWithoutNetwork = false
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        // A new loader is made per request. Only the load listener is set here; the event listener
        // is attached at show time.
        val loader = RewardedAdLoader(context)
        loader.setAdLoadListener(this)
        loader.loadAd(createAdRequest(placementId))
    }

    override fun disposeAd() {
        super.disposeAd()
        rewardedAd = null
    }

    override fun isAdCached(): Boolean {
        // Needs both the base state and a stored ad, so after disposeAd the agent reports nothing
        // cached.
        return super.isAdCached() && rewardedAd != null
    }

    override fun onAdLoaded(ad: RewardedAd) {
        rewardedAd = ad
        onAdLoaded()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        notifyAdLoadFailed(error)
    }

    override fun showAd(activity: Activity) {
        val ad = rewardedAd
        // Without a loaded ad the agent is told it is not ready, and nothing is shown.
        if (ad == null) {
            onAdNotReadyToShow()
        } else {
            ad.setAdEventListener(this)
            ad.show(activity)
        }
    }

    override fun onAdFailedToShow(error: AdError) {
        showFailed(error.description)
    }

    override fun onAdImpression(data: ImpressionData?) {
        notifyImpressionRevenue(data)
    }

    /**
     * The reward's amount and type are ignored; earning it only marks the ad completed.
     */
    override fun onRewarded(reward: Reward) {
        onAdCompleted()
    }
}
