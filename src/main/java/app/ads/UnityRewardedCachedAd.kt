/*
 * Adapts the Unity cached ad to rewarded placements. It reports the REWARDED type and supplies a
 * UnityRewardHandler as the show-completion listener. On close, it resolves the reward as false
 * when nothing has set it, and only then runs the base close handling.
 */
package app.ads

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.offerwall.UnityRewardHandler
import com.unity3d.ads.UnityAds

class UnityRewardedCachedAd(metadataProvider: UnityAdsInterceptor, adDisplay: AdDisplay,
                            activityProvider: ActivityProvider, placementId: String) : UnityCachedAd(metadataProvider, adDisplay, activityProvider, placementId) {

    override val adType: Constants.AdType
        get() = Constants.AdType.REWARDED

    override fun createShowListener(): (UnityAds.UnityAdsShowCompletionState) -> Unit {
        return UnityRewardHandler(this)
    }

    override val networkName: String
        get() = "UnityAdsRewardedCachedAd"

    override fun onClose() {
        with(adDisplay) {
            // Checking isDone keeps a reward that was already set to true from being overwritten
            // with false.
            if (!rewardListener.isDone) {
                rewardListener.set(false)
            }
        }
        super.onClose()
    }
}
