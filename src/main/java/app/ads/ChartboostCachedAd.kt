/*
 * Wraps a Chartboost interstitial for one location as a cached ad. It counts as available only
 * once an Interstitial is set and reports itself cached, and show either displays it or reports
 * NOT_READY through the same AdDisplay.
 */
package app.ads

import com.chartboost.sdk.ads.Interstitial
import com.fyber.fairbid.adtransparency.interceptors.chartboost.ChartboostInterceptor
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd as DisplayableAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

class ChartboostCachedAd(
    val location: String,
    val metadataProvider: ChartboostInterceptor,
    val adDisplay: AdDisplay
) : DisplayableAd {
    var interstitial: Interstitial? = null
    val readyFuture = SettableFuture.create<DisplayableFetchResult>()

    override fun isAvailable(): Boolean {
        return interstitial != null && interstitial!!.isCached
    }

    override fun show(): AdDisplay {
        Logger.debug("ChartboostInterstitialCachedAd - show() called")
        if (!isAvailable() || interstitial == null) {
            Logger.error("ChartboostInterstitialCachedAd - Interstitial was not loaded")
            // The failure is reported only as an event; the caller still gets the AdDisplay back
            // and must watch its display stream to see it.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            return adDisplay
        }
        interstitial!!.show()
        return adDisplay
    }
}
