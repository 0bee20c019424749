/*
 * Receives the outcome of a rewarded load, either storing the ad and its response id on the agent
 * or mapping the error.
 */
package com.velvovik.adapters.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

internal class AdMobRewardedLoadCallback(
    val agent: AdMobRewardedAgent
) : RewardedAdLoadCallback() {

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdMobUtils.reportLoadError(agent, error)
    }

    override fun onAdLoaded(ad: RewardedAd) {
        // Stored before onAdLoaded so that isAdCached and showAd already see the ad.
        agent.rewardedAd = ad
        agent.creativeIdentifier = ad.responseInfo.responseId
        agent.onAdLoaded()
    }
}
