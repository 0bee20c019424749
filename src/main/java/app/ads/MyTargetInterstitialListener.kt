/*
 * Translates myTarget interstitial callbacks into the mediation layer's signals for one cached ad.
 * A load or a no-ad callback completes the fetch future passed in. Display, click and dismiss go
 * to the cached ad's display event streams and close future.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.my.target.ads.InterstitialAd

class MyTargetInterstitialListener(
    val interstitialAd: MyTargetCachedInterstitialAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>,
) : InterstitialAd.InterstitialAdListener {

    override fun onLoad(ad: InterstitialAd) {
        Logger.debug("MyTargetCachedInterstitialAd - onLoad() triggered")
        // A successful load completes the fetch with the cached ad itself, so it can be displayed
        // later.
        fetchResult.set(DisplayableFetchResult(interstitialAd))
    }

    override fun onNoAd(reason: String, ad: InterstitialAd) {
        Logger.debug("MyTargetCachedInterstitialAd - onFetchError() triggered - $reason")
        // Having no ad is reported as a NO_FILL failure that carries the network's reason string.
        fetchResult.set(DisplayableFetchResult(FetchFailure(RequestFailure.NO_FILL, reason)))
    }

    override fun onVideoCompleted(ad: InterstitialAd) {
    }

    override fun onDismiss(ad: InterstitialAd) {
        Logger.debug("MyTargetCachedInterstitialAd - onClose() triggered")
        // The network ad is destroyed before closeListener is set, so it is released by the time
        // anything waiting on the close proceeds.
        interstitialAd.getInterstitialAd().destroy();
        interstitialAd.adDisplay.closeListener.set(true)
    }

    override fun onDisplay(ad: InterstitialAd) {
        Logger.debug("MyTargetCachedInterstitialAd - onImpression() triggered")
        // An impression is reported as a successful display.
        interstitialAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    }

    override fun onClick(ad: InterstitialAd) {
        Logger.debug("MyTargetCachedInterstitialAd - onClick() triggered")
        interstitialAd.adDisplay.clickEventStream.sendEvent(true)
    }
}
