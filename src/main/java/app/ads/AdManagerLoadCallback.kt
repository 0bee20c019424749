/*
 * Turns the outcome of a Google Ad Manager interstitial load into a completed fetch future for the
 * mediation layer. Both callbacks notify the cached ad first and set the shared future second, so
 * code waiting on the future runs only after the cached ad has been told. A failure completes the
 * future with a FetchFailure, and a success completes it with the cached ad itself as the
 * displayable result.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import app.ads.CachedAdBase as AdManagerCachedAd

class AdManagerLoadCallback(
    private val cachedAd: AdManagerCachedAd,
    private val fetchResult: SettableFuture<DisplayableFetchResult?>
) : AdManagerInterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadError: LoadAdError) {
        cachedAd.onFetchError(loadError)
        // Maps the load error code to a failure category; for example, a no-fill code becomes
        // NO_FILL, and any code outside these four becomes UNKNOWN.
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

    override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
        cachedAd.onLoad(adManagerInterstitialAd)
        val result = DisplayableFetchResult(cachedAd)
        fetchResult.set(result)
    }
}
