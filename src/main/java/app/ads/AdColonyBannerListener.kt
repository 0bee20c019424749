/*
 * Bridges AdColony's banner callbacks to a FairBid fetch. A filled request stores the view on the
 * cached ad and completes the future with it. An unfilled one completes it with NO_FILL, and
 * clicks go to the cached ad's click stream.
 */
package app.ads

import com.adcolony.sdk.AdColonyAdView
import com.adcolony.sdk.AdColonyAdViewListener
import com.adcolony.sdk.AdColonyZone
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/** Completes a banner's fetch with the AdColony view the zone filled it with, or no fill; forwards clicks. */
class AdColonyBannerListener(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val cachedAd: AdColonyCachedBannerAd
) : AdColonyAdViewListener() {

    override fun onRequestFilled(view: AdColonyAdView) {
        Logger.debug("AdColonyCachedBannerAd - onLoad() triggered")
        // The view is stored before the future is set, so anything awaiting the result finds the
        // ad view already attached.
        cachedAd.adView = view
        fetchResult.set(DisplayableFetchResult(cachedAd))
    }

    override fun onRequestNotFilled(zone: AdColonyZone) {
        Logger.debug("AdColonyCachedBannerAd - onFetchError() triggered")
        fetchResult.set(DisplayableFetchResult(FetchFailure.NO_FILL))
    }

    override fun onClicked(view: AdColonyAdView) {
        cachedAd.adDisplay.clickEventStream.sendEvent(true)
    }
}
