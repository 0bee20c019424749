package app.ui

import android.app.Activity
import app.ads.AdMobCachedRewardedAd
import app.ads.AppLovinBannerAd
import app.ads.NetworkBannerWrapper
import app.ads.GAMCachedRewardedAd
import app.ads.GamCachedInterstitialAd
import app.ads.PlacementSearchTask
import app.ads.TestSuitePlacement
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.google.android.gms.ads.rewarded.RewardedAd
import com.velvovik.adapters.admob.AdMobFullScreenCallback

/**
 * A task posted to a UI handler; kind picks what it does with owner and value. Kind 20 hands a
 * placement search's matches (value) to its callback; kinds 27 to 29 show a GAM interstitial, an
 * AdMob rewarded and a GAM rewarded cached ad over the activity (value); kind 19 hands an AppLovin
 * banner's loaded view to its display (value).
 */
class RewardedShowTask(val kind: Int, val owner: Any, val value: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            20 -> (owner as PlacementSearchTask).callback?.setPlacements(value as List<TestSuitePlacement>)
            19 -> (value as AdDisplay).displayEventStream.sendEvent(
                (owner as AppLovinBannerAd).adView?.let { DisplayResult(NetworkBannerWrapper(it, it::destroy)) } ?: DisplayResult.NOT_READY
            )
            27 -> (owner as GamCachedInterstitialAd).loadedAd?.show(value as Activity)
            28 -> showRewarded((owner as AdMobCachedRewardedAd).rewardedAd, AdMobFullScreenCallback(owner), value as Activity)
            29 -> showRewarded((owner as GAMCachedRewardedAd).rewardedAd, AdMobFullScreenCallback(owner), value as Activity)
            else -> throw IllegalArgumentException("No task of kind $kind")
        }
    }

    private fun showRewarded(ad: RewardedAd?, callback: AdMobFullScreenCallback, activity: Activity) {
        ad ?: return
        ad.fullScreenContentCallback = callback
        ad.show(activity, callback)
    }
}
