/*
 * Receives IronSource demand-only interstitial callbacks and routes them, by instance id, to ads
 * registered in two maps. Load callbacks take the entry out of pendingLoads and complete its
 * future with either the ad or a FetchFailure. Display callbacks find the ad in activeAds and push
 * events to its AdDisplay, and close or show failure removes it. Entries must be added before
 * IronSource calls back, because a callback whose id is absent does nothing.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener
import com.ironsource.mediationsdk.logger.IronSourceError

class IronSourceCachedInterstitialListener : ISDemandOnlyInterstitialListener {
    /**
     * Each entry pairs a load's future with the ad that future resolves to. The entry is removed
     * on the first ready or failure callback, so a repeated callback for the same id is ignored.
     */
    val pendingLoads = LinkedHashMap<String, Pair<SettableFuture<DisplayableFetchResult>, IronSourceCachedInterstitialAd>>()
    val activeAds = LinkedHashMap<String, IronSourceCachedInterstitialAd>()

    
    override fun onInterstitialAdReady(instance: String) {
        pendingLoads.remove(instance)?.let { (future, displayable) ->
            Logger.debug("IronSourceCachedInterstitialAd - onLoad() called")
            future.set(DisplayableFetchResult(displayable))
        }
    }

    
    override fun onInterstitialAdLoadFailed(instance: String, ironSourceError: IronSourceError) {
        pendingLoads.remove(instance)?.let { (future, _) ->
            Logger.debug("IronSourceCachedInterstitialAd - onFetchError() called")
            // IronSource load error codes to request failures
            val failure = when (ironSourceError.errorCode) {
                // Codes not listed become UNKNOWN, so 520 gives NETWORK_ERROR while 521 gives
                // UNKNOWN.
                501, 502, 505 -> RequestFailure.CONFIGURATION_ERROR
                520 -> RequestFailure.NETWORK_ERROR
                524, 526, 527 -> RequestFailure.CONFIGURATION_ERROR
                508 -> RequestFailure.BAD_CREDENTIALS
                509 -> RequestFailure.NO_FILL
                else -> RequestFailure.UNKNOWN
            }
            future.set(DisplayableFetchResult(FetchFailure(failure, ironSourceError.errorMessage)))
        }
    }

    override fun onInterstitialAdOpened(instance: String) {
        // The ad stays in activeAds here so that later click and close callbacks still reach it.
        // Success is reported first, and then metadata is requested with a callback bound to this
        // ad.
        activeAds[instance]?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onImpression() called")
            it.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
            it.metadataProvider.getMetadataForInstance(
                Constants.AdType.INTERSTITIAL,
                it.instance,
                IronSourceMetadataCallback(it)
            )
        }
    }

    
    override fun onInterstitialAdClosed(instance: String) {
        // Removing the ad makes any later callback for this id a no-op until the ad is registered
        // again.
        activeAds.remove(instance)?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onClose() called")
            it.adDisplay.closeListener.set(true)
        }
    }

    
    override fun onInterstitialAdShowFailed(instance: String, ironSourceError: IronSourceError) {
        activeAds.remove(instance)?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onShowError() called")
            // IronSource show error codes to display error types
            val type = when (ironSourceError.errorCode) {
                // Here 509 maps to NOT_READY, whereas on load it maps to NO_FILL. Codes not listed
                // fall to REQUEST_ERROR, and every error sent carries RequestFailure.UNKNOWN.
                509 -> DisplayResult.ErrorType.NOT_READY
                1006, 1025, 1055 -> DisplayResult.ErrorType.TIMEOUT
                1158 -> DisplayResult.ErrorType.NOT_READY
                1057 -> DisplayResult.ErrorType.AD_EXPIRED
                1058 -> DisplayResult.ErrorType.NOT_READY
                607, 608, 609 -> DisplayResult.ErrorType.TIMEOUT
                1060, 1061, 1062 -> DisplayResult.ErrorType.APP_NOT_FOREGROUND
                else -> DisplayResult.ErrorType.REQUEST_ERROR
            }
            it.adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(type, ironSourceError.errorMessage, RequestFailure.UNKNOWN)
                )
            )
        }
    }

    
    override fun onInterstitialAdClicked(instance: String) {
        activeAds[instance]?.let {
            Logger.debug("IronSourceCachedInterstitialAd - onClick() called")
            it.adDisplay.clickEventStream.sendEvent(true)
        }
    }
}
