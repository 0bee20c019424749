/*
 * Holds a Chartboost rewarded ad for the cache: rewardedAd is assigned from outside once loaded,
 * isAvailable asks the SDK whether that ad is still cached, and show either starts it or reports
 * NOT_READY.
 */
package app.ads

import com.chartboost.sdk.ads.Rewarded
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/** A Chartboost rewarded ad in the cache; its callback sets the ad once it has loaded. */
class ChartboostRewardedCachedAd(
    override val instanceId: String,
    override val metadataProvider: ChartboostInterceptor,
    override val adDisplay: AdDisplay
) : CachedRewardedAd() {
    override val fetchFuture: SettableFuture<DisplayableFetchResult> = SettableFuture.create()
    var rewardedAd: Rewarded? = null

    override fun isAvailable(): Boolean = rewardedAd?.isCached == true

    override fun show(): AdDisplay {
        Logger.debug("ChartboostRewardedCachedAd - show() called")
        val ad = rewardedAd
        // A missing or expired ad sends NOT_READY on the display stream instead of showing; either
        // way the same adDisplay is returned for the caller to watch.
        if (ad == null || !ad.isCached) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            ad.show()
        }
        return adDisplay
    }
}
