package app.ads

import cache.BaseCachedAd
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.IronSource

/** An ironSource demand-only rewarded ad in the cache; the rewarded listener reports its show by instance. */
class IronSourceCachedRewardedAd(
    val instanceId: String,
    val rewardedListener: IronSourceRewardedListener,
    val metadataProvider: IronSourceInterceptor,
    val adDisplay: AdDisplay
) : BaseCachedAd() {
    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedRewardedAd - show() called")
        if (!isAvailable()) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            // Registered before the show call so the listener's callbacks for this instance find it.
            rewardedListener.loadedAds[instanceId] = this
            IronSource.showISDemandOnlyRewardedVideo(instanceId)
        }
        return adDisplay
    }

    override fun isAvailable() = IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId)
}
