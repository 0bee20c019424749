/*
 * Forwards Google Mobile Ads rewarded load callbacks into a fetch future for an AdMob or GAM
 * cached rewarded ad. On failure the cached ad is told first, then the ad error code is mapped to
 * a RequestFailure and the future is set with a FetchFailure. On success the loaded RewardedAd is
 * handed to the cached ad, then the future is set with that cached ad.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * The constructor is private and the public ones accept only the two cached ad types, so the type
 * checks in both callbacks always match one branch.
 */
class RewardedFetchCallback private constructor(
    val cachedAd: CachedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>
) : RewardedAdLoadCallback() {

    constructor(cachedAd: AdMobCachedRewardedAd, fetchResult: SettableFuture<DisplayableFetchResult>) : this(
        cachedAd as CachedAd, fetchResult
    )

    constructor(cachedAd: GAMCachedRewardedAd, fetchResult: SettableFuture<DisplayableFetchResult>) : this(
        cachedAd as CachedAd, fetchResult
    )

    override fun onAdFailedToLoad(adError: LoadAdError) {
        when (cachedAd) {
            is AdMobCachedRewardedAd -> cachedAd.onLoadError(adError)
            is GAMCachedRewardedAd -> cachedAd.onLoadError(adError)
        }
        // Codes outside these four map to UNKNOWN. For example, ERROR_CODE_NO_FILL becomes
        // NO_FILL.
        val internalErrorType = when (adError.code) {
            AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
            AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
            AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
            AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
            else -> RequestFailure.UNKNOWN
        }

        val fetchFailure = FetchFailure(internalErrorType, adError.message)
        fetchResult.set(DisplayableFetchResult(fetchFailure))
    }

    override fun onAdLoaded(rewardedAd: RewardedAd) {
        when (cachedAd) {
            is AdMobCachedRewardedAd -> {
                // The ad is stored in the cached ad before the future completes, so whoever waits
                // on the future gets a loaded ad.
                cachedAd.onLoadSuccess(rewardedAd)
                fetchResult.set(DisplayableFetchResult(cachedAd))
            }
            is GAMCachedRewardedAd -> {
                cachedAd.onLoadSuccess(rewardedAd)
                fetchResult.set(DisplayableFetchResult(cachedAd))
            }
        }
    }
}
