/*
 * Converts the outcome of a Google Mobile Ads interstitial load into the fetch future shared with
 * the mediation layer. On either outcome the cached ad is notified first and the future is set
 * second, so anything awaiting the future runs after that notification. A success yields the
 * cached ad itself as the displayable result.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.ads.CachedAdBase as InterstitialCachedAd

class InterstitialLoadCallback(
    private val cachedAd: InterstitialCachedAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult?>
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        cachedAd.onFetchError(loadError)
        // Four known error codes map to specific failure categories; for example, a network error
        // code becomes NETWORK_ERROR, and any other code falls back to UNKNOWN.
        val errorType: RequestFailure = when (loadError.code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
            AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
            AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
            AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
            else -> RequestFailure.UNKNOWN
        }
        val fetchFailure = FetchFailure(errorType, loadError.message)
        val result = DisplayableFetchResult(fetchFailure)
        fetchResult.set(result)
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        cachedAd.onLoad(interstitialAd)
        val result = DisplayableFetchResult(cachedAd)
        fetchResult.set(result)
    }
}
