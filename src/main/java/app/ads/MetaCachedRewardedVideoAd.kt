package app.ads

import cached.CachedAdBase
import com.facebook.ads.RewardedVideoAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

/**
 * A cached available Facebook Audience Network rewarded video ad
 *
 * @param rewardedVideoAd - the rewarded video ad ready to be shown
 * @param adDisplay - the display manager for the ad, used to emit display events
 */
internal class MetaCachedRewardedVideoAd(
    val rewardedVideoAd: RewardedVideoAd,
    val adDisplay: AdDisplay,
) : CachedAdBase(0) {
    /**
     * Availability is read from the SDK object on every call, so it reflects later unloading or
     * expiry.
     */
    override fun isAvailable(): Boolean = rewardedVideoAd.isAdLoaded

    override fun show(): AdDisplay {
        Logger.debug("MetaCachedRewardedVideoAd - ${::show.name}() called")
        // Loading is checked again before showing. An unloaded ad emits NOT_READY instead of
        // calling show(), and the caller always gets adDisplay to observe events.
        when {
            !rewardedVideoAd.isAdLoaded ->
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            else ->
                rewardedVideoAd.show()
        }
        return adDisplay
    }
}
