package app.ads

import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.CacheEvent
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ClickEvent
import com.chartboost.sdk.events.DismissEvent
import com.chartboost.sdk.events.ImpressionEvent
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.events.ShowEvent
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult

/**
 * A callback for handling events related to an interstitial ad from Chartboost.
 */
class ChartboostInterstitialCallback(private val cachedAd: ChartboostCachedAd) :
    InterstitialCallback {
    /**
     * Called when the user clicked the displayed ad.
     *
     * @param clickError The [ClickError] from Chartboost.
     * @param event The click event from Chartboost.
     */
    override fun onAdClicked(event: ClickEvent, clickError: ClickError?) {
        // The click is forwarded whether or not clickError is set.
        Logger.debug("ChartboostInterstitialCachedAd - onClick() called")
        cachedAd.adDisplay.clickEventStream.sendEvent(true)
    }

    /**
     * Called when the displayed ad was closed.
     *
     * @param event The dismiss event from Chartboost.
     */
    override fun onAdDismiss(event: DismissEvent) {
        logClose()
        // Dismissal only sets the close flag; the click and display streams get no event here.
        cachedAd.adDisplay.closeListener.set(true)
    }

    private fun logClose() {
        Logger.debug("ChartboostInterstitialCachedAd - onClose() called")
    }

    /**
     * Called when an ad finished loading, either successfully or with an error.
     *
     * @param cacheError The [CacheError] from Chartboost.
     * @param event The cache event from Chartboost.
     */
    override fun onAdLoaded(event: CacheEvent, cacheError: CacheError?) {
        // A non-null cacheError means the load failed; readyFuture is completed with the error
        // payload so anyone waiting still gets exactly one result.
        cacheError?.let {
            val adError = ErrorMapper.toFetchResult(cacheError)
            Logger.debug("ChartboostInterstitialCachedAd - onLoadError() called")
            cachedAd.readyFuture.set(DisplayableFetchResult(adError.payload))
        } ?: run {
            // The ad is stored before readyFuture is completed, so code resuming on the future
            // already sees cachedAd.interstitial set.
            cachedAd.interstitial = event.ad as Interstitial
            Logger.debug("ChartboostInterstitialCachedAd - onLoad() called")
            cachedAd.readyFuture.set(DisplayableFetchResult(cachedAd))
        }
        return
    }

    /**
     * Called after sending a show request to Chartboost.
     *
     * @param event The show event from Chartboost.
     */
    override fun onAdRequestedToShow(event: ShowEvent) = Unit

    /**
     * Called after an attempt to show an ad, either successful or with an error.
     *
     * @param showError The [ShowError] from Chartboost.
     * @param event The show event from Chartboost.
     */
    override fun onAdShown(event: ShowEvent, showError: ShowError?) {
        // A show error yields a failed DisplayResult and skips the metadata request below.
        showError?.let {
            val displayError = ErrorMapper.toDisplayError(it)
            val showFailure = DisplayErrorHolder(displayError)
            Logger.debug("ChartboostInterstitialCachedAd - onShowError() called")
            cachedAd.adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    showFailure.error
                )
            )
        } ?: run {
            Logger.debug("ChartboostInterstitialCachedAd - onImpression() called")
            // Success is reported before metadata is requested, so listeners learn of the display
            // without waiting for that lookup.
            cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
            cachedAd.metadataProvider.getMetadataForInstance(
                Constants.AdType.INTERSTITIAL,
                cachedAd.location,
                InterstitialMetadataCallback(this.cachedAd)
            )
        }
        return
    }

    /**
     * Impressions are reported from the success branch of onAdShown, not from this callback.
     */
    override fun onImpressionRecorded(event: ImpressionEvent) {
        // no-op
    }
}
