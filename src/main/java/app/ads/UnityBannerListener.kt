/*
 * Bridges Unity Ads banner callbacks into a pending fetch. A load completes fetchResult with the
 * cached ad, and a load error completes it with a FetchFailure mapped from the Unity error code.
 * Clicks are pushed onto the cached ad's click event stream.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.services.banners.BannerErrorCode
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView

internal class UnityBannerListener(
    private val fetchResult: SettableFuture<DisplayableFetchResult>,
    private val cachedAd: UnityAdsBannerCachedAd
) : BannerView.Listener() {

    override fun onBannerLoaded(bannerAdView: BannerView) {
        fetchResult.set(DisplayableFetchResult(cachedAd))
        Logger.debug("UnityAdsBannerCachedAd - onLoad() triggered")
    }

    override fun onBannerFailedToLoad(bannerAdView: BannerView, errorInfo: BannerErrorInfo) {
        // NATIVE_ERROR and WEBVIEW_ERROR both count as INTERNAL, NO_FILL stays NO_FILL, and
        // UNKNOWN or any other code becomes UNKNOWN.
        val requestFailure = when (errorInfo.errorCode) {
            BannerErrorCode.NATIVE_ERROR,
            BannerErrorCode.WEBVIEW_ERROR -> RequestFailure.INTERNAL
            BannerErrorCode.NO_FILL -> RequestFailure.NO_FILL
            BannerErrorCode.UNKNOWN -> RequestFailure.UNKNOWN
            else -> RequestFailure.UNKNOWN
        }
        val errorMessage = errorInfo.errorMessage
        val fetchFailure = FetchFailure(requestFailure, errorMessage)
        fetchResult.set(DisplayableFetchResult(fetchFailure))
        Logger.debug("UnityAdsBannerCachedAd - onFetchError() triggered with message \"$errorMessage\"")
    }

    override fun onBannerClick(bannerAdView: BannerView) {
        Logger.debug("UnityAdsBannerCachedAd - onClick() triggered")
        // Each click sends true on the stream; load callbacks never touch it.
        cachedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onBannerLeftApplication(view: BannerView?) {
        // The view may be null here, so the placement id is read null-safely and is only logged.
        Logger.debug("UnityAdsBannerListener - onBannerLeftApplication -> ${view?.placementId}")
    }
}
