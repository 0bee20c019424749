/*
 * Turns a Unity Ads show completion state into a reward decision. COMPLETED grants the reward and
 * SKIPPED withholds it, and the flag is logged and then set on the ad display's reward listener.
 */
package com.fyber.offerwall

import app.ads.UnityRewardedCachedAd
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds.UnityAdsShowCompletionState

class UnityRewardHandler(
    private val unityAd: UnityRewardedCachedAd,
) : (UnityAdsShowCompletionState) -> Unit {
    override fun invoke(state: UnityAdsShowCompletionState) {
        val isCompleted = when (state) {
            UnityAdsShowCompletionState.COMPLETED -> true
            UnityAdsShowCompletionState.SKIPPED -> false
        }
        Logger.debug("UnityAdsRewardedCachedAd - onUserRewarded($isCompleted) called")
        unityAd.adDisplay.rewardListener.set(isCompleted)
    }
}
