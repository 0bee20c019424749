/*
 * Wraps one ironSource demand-only interstitial instance as a cached ad, handing both readiness
 * and display to the IronSource static API for that instance id. Calling show either reports
 * NOT_READY on the display event stream or registers the ad in the listener's activeAds and starts
 * the show. Both paths hand back the same AdDisplay.
 */
package app.ads

import cache.BaseCachedAd
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.ironsource.mediationsdk.IronSource

class IronSourceCachedInterstitialAd(
    val instance: String,
    val activityProvider: ActivityProvider,
    val interstitialListener: IronSourceCachedInterstitialListener,
    val metadataProvider: IronSourceInterceptor,
    val adDisplay: AdDisplay
) :
    BaseCachedAd() {
    override fun show(): AdDisplay {
        Logger.debug("IronSourceCachedInterstitialAd - show() called")
        if (!IronSource.isISDemandOnlyInterstitialReady(instance)) {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        } else {
            interstitialListener.activeAds[instance] = this
            IronSource.showISDemandOnlyInterstitial(instance)
        }
        return adDisplay
    }

    override fun isAvailable() =
        IronSource.isISDemandOnlyInterstitialReady(instance)
}
