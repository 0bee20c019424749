/*
 * Bridges MyTarget banner view callbacks to a cached banner ad. A load completes the fetch future
 * with the ad itself, and a no-ad result completes it with a NO_FILL failure that carries the
 * reason. Clicks go to the ad's click stream.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.MyTargetView

internal class MyTargetBannerListener(
        private val bannerAd: MyTargetCachedBannerAd,
        private val fetchResult: SettableFuture<DisplayableFetchResult>
) : MyTargetView.MyTargetViewListener {

    override fun onClick(banner: MyTargetView) {
        Logger.debug("MyTargetCachedBannerAd - onClick() triggered")
        bannerAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onLoad(banner: MyTargetView) {
        Logger.debug("MyTargetCachedBannerAd - onLoad() triggered")
        fetchResult.set(DisplayableFetchResult(bannerAd))
    }

    override fun onNoAd(reason: String, banner: MyTargetView) {
        Logger.debug("MyTargetCachedBannerAd - onFetchError() triggered - $reason")
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, reason)))
    }

    override fun onShow(banner: MyTargetView) {
        // A show is only logged; no display event is sent from here.
        Logger.debug("MyTargetCachedBannerAd - onImpression() triggered")
    }

}
