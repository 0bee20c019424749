/*
 * Translates IronSource demand-only banner callbacks into calls on the cached banner ad and into
 * completion of the fetch future. A load or a load failure each sets fetchResult after first
 * notifying cachedBannerAd. Clicks are forwarded, while shown and left-application events are only
 * logged.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerListener
import com.ironsource.mediationsdk.logger.IronSourceError

class IronSourceBannerListener(
    val cachedBannerAd: IronSourceCachedBannerAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>,
) : ISDemandOnlyBannerListener {

    override fun onBannerAdLoaded(instance: String) {
        Logger.debug("IronSourceBannerListener - onBannerAdLoaded")
        // The ad is told it loaded before the future completes, so code reacting to the result
        // runs after onLoad.
        cachedBannerAd.onLoad()
        fetchResult.set(DisplayableFetchResult(cachedBannerAd))
    }

    override fun onBannerAdLoadFailed(instance: String, ironSourceError: IronSourceError) {
        Logger.debug("IronSourceBannerListener - onBannerAdLoadFailed")
        cachedBannerAd.onFetchError(ironSourceError.errorMessage)

        // Maps IronSource error codes to fetch failure reasons: for example, 509 becomes NO_FILL,
        // 508 becomes BAD_CREDENTIALS, 520 becomes NETWORK_ERROR, and 510 or any code not listed
        // becomes UNKNOWN.
        val reason =  when (ironSourceError.errorCode){
            501 -> RequestFailure.CONFIGURATION_ERROR
            502 -> RequestFailure.CONFIGURATION_ERROR
            505 -> RequestFailure.CONFIGURATION_ERROR
            508 -> RequestFailure.BAD_CREDENTIALS
            509 -> RequestFailure.NO_FILL
            510 -> RequestFailure.UNKNOWN
            520 -> RequestFailure.NETWORK_ERROR
            524 -> RequestFailure.CONFIGURATION_ERROR
            526 -> RequestFailure.CONFIGURATION_ERROR
            527 -> RequestFailure.CONFIGURATION_ERROR
            else -> RequestFailure.UNKNOWN
        }
        // The original error message is kept alongside the mapped reason.
        fetchResult.set(DisplayableFetchResult(FetchFailure(reason,  ironSourceError.errorMessage)))
    }

    override fun onBannerAdClicked(instance: String) {
        Logger.debug("IronSourceBannerListener - onBannerAdClicked")
        cachedBannerAd.onClick()
    }

    override fun onBannerAdLeftApplication(instance: String) {
        Logger.debug("IronSourceBannerListener - onBannerAdLeftApplication")
    }

    override fun onBannerAdShown(instance: String) {
        Logger.debug("IronSourceBannerListener - OnBannerAdShown")
    }
}
