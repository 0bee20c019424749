/*
 * Completes a fetch future when Vungle reports that an ad has loaded or failed to load. The ad
 * kind is kept as an integer type, and because the primary constructor is private, each public
 * constructor fixes it to match its ad class (0 interstitial, 1 rewarded, 2 banner). That pairing
 * is what keeps the casts in onAdLoad valid.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.error.VungleException

class VungleAdLoadCallback private constructor(
    val type: Int,
    val ad: VungleCachedAd,
    val fetchResult: SettableFuture<DisplayableFetchResult>,
) : LoadAdCallback {

    constructor(
        bannerAd: VungleCachedBannerAd,
        fetchResult: SettableFuture<DisplayableFetchResult>,
    ) : this(2, bannerAd, fetchResult)

    constructor(
        interstitialAd: VungleCachedInterstitialAd,
        fetchResult: SettableFuture<DisplayableFetchResult>,
    ) : this(0, interstitialAd, fetchResult)

    constructor(
        rewardedVideoAd: VungleCachedRewardedAd,
        fetchResult: SettableFuture<DisplayableFetchResult>,
    ) : this(1, rewardedVideoAd, fetchResult)

    /**
     * A successful load wraps the same cached ad in a DisplayableFetchResult; the id from Vungle
     * is ignored, and the else branch handles type 0.
     */
    override fun onAdLoad(id: String) {
        when (type) {
            2 -> {
                Logger.debug("VungleCachedBannerAd - onLoad() triggered")
                fetchResult.set(DisplayableFetchResult(ad as VungleCachedBannerAd))
            }
            1 -> {
                Logger.debug("VungleCachedRewardedVideoAd - onLoad() triggered")
                fetchResult.set(DisplayableFetchResult(ad as VungleCachedRewardedAd))
            }
            else -> {
                Logger.debug("VungleCachedInterstitialAd - onLoad() triggered")
                fetchResult.set(DisplayableFetchResult(ad as VungleCachedInterstitialAd))
            }
        }
    }

    /**
     * Every error, whatever the type, sets the future to a FetchFailure whose reason comes from
     * VungleErrors.toRequestFailure and whose message is the exception's message; only the log
     * line differs by type.
     */
    override fun onError(id: String, exception: VungleException) {
        when (type) {
            2 -> Logger.debug("VungleCachedBannerAd - onFetchError() triggered - id: $id - message: ${exception.localizedMessage}.")
            1 -> Logger.debug("VungleCachedRewardedVideoAd - onFetchError() triggered - id: $id - message: ${exception.localizedMessage}.")
            else -> Logger.debug("VungleCachedInterstitialAd - onFetchError() triggered - id: $id - message: ${exception.localizedMessage}.")
        }
        fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    VungleErrors.toRequestFailure(exception),
                    exception.message
                )
            )
        )
    }
}
