/*
 * Loads and shows an AdMob rewarded ad. The load callback stores the ad on rewardedAd, showAd
 * attaches full-screen and paid-event callbacks just before showing, and an earned reward is
 * reported as ad completion.
 */
package com.velvovik.adapters.admob

import android.app.Activity
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.mediation.MediationAgent
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd

internal class AdMobRewardedAgent(
    adUnit: String
) : MediationAgent(adUnit), OnUserEarnedRewardListener {

    private val fullScreenCallback = AdMobFullScreenCallback(this)
    var rewardedAd: RewardedAd? = null

    init {
        isWaitForPayments = true
    }

    override fun onRequestMainThread() {
        // Loading uses the application from contextService; any other service type makes the cast
        // throw.
        val application = (contextService as ApplicationHolder).getApplication()
        val request = AdMobUtils.createRequestBuilder(this).build()
        RewardedAd.load(application, placementId, request, AdMobRewardedLoadCallback(this))
    }

    override fun disposeAd() {
        // Detaching the callback first stops the discarded ad from reporting to this agent.
        rewardedAd?.fullScreenContentCallback = null
        rewardedAd = null
        super.disposeAd()
    }

    /**
     * Counts as cached only when the base class agrees and an ad object is actually held.
     */
    override fun isAdCached(): Boolean = super.isAdCached() && rewardedAd != null

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        onAdCompleted()
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun showAd(activity: Activity) {
        val loadedAd = rewardedAd
        if (loadedAd == null) {
            onAdNotReadyToShow()
        } else {
            // Callbacks are attached only to an ad that is being shown, and this agent receives
            // the reward.
            loadedAd.fullScreenContentCallback = fullScreenCallback
            loadedAd.onPaidEventListener = fullScreenCallback
            loadedAd.show(activity, this)
        }
    }
}
