/*
 * Bridges Google Mobile Ads banner callbacks to a cached banner ad of one of two kinds and to the
 * future a fetch is waiting on. Each constructor fixes the kind tag and the target ad. Every
 * callback branches on that tag and casts the stored ad back to the matching class before
 * forwarding the event. Load outcomes complete the shared fetch future, with the ad itself on
 * success or a mapped FetchFailure on error, while clicks and impressions only reach the ad.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError

class CachedBannerListener : AdListener {
    // 0: GAM banner, 1: AdMob banner
    val adNetworkKind: Int
    /**
     * Typed as CachedAd so both constructors can store their own banner class; callbacks recover
     * the concrete type from the kind tag, so the tag and the stored class must match or the casts
     * throw.
     */
    val cachedAd: CachedAd
    /**
     * Completed by whichever of onAdLoaded or onAdFailedToLoad fires; the fetch side reads its
     * outcome from here.
     */
    val fetchResult: SettableFuture<DisplayableFetchResult>

    constructor(
        gamCachedBannerAd: GamCachedBannerAd,
        fetchResult: SettableFuture<DisplayableFetchResult>
    ) : super() {
        adNetworkKind = 0
        cachedAd = gamCachedBannerAd
        this.fetchResult = fetchResult
    }

    constructor(
        adMobCachedBannerAd: AdMobCachedBannerAd,
        fetchResult: SettableFuture<DisplayableFetchResult>
    ) : super() {
        adNetworkKind = 1
        cachedAd = adMobCachedBannerAd
        this.fetchResult = fetchResult
    }

    public override fun onAdClicked() {
        when (adNetworkKind) {
            0 -> (cachedAd as GamCachedBannerAd).onClick()
            else -> (cachedAd as AdMobCachedBannerAd).onClick()
        }
    }

    /**
     * The ad's own error hook runs before the future is failed. Google error codes are mapped onto
     * RequestFailure values, so ERROR_CODE_NO_FILL yields NO_FILL and any code outside the four
     * listed yields UNKNOWN. The Google message is kept as the failure text.
     */
    public override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        when (adNetworkKind) {
            0 -> {
                (cachedAd as GamCachedBannerAd).onLoadError(loadAdError)
                fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    when (loadAdError.code) {
                        AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
                        AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
                        AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
                        AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
                        else -> RequestFailure.UNKNOWN
                    }, loadAdError.message
                )
            )
        )
            }
            else -> {
                (cachedAd as AdMobCachedBannerAd).onLoadError(loadAdError)
                fetchResult.set(
            DisplayableFetchResult(
                FetchFailure(
                    when (loadAdError.code) {
                        AdRequest.ERROR_CODE_INTERNAL_ERROR -> RequestFailure.INTERNAL
                        AdRequest.ERROR_CODE_INVALID_REQUEST -> RequestFailure.CONFIGURATION_ERROR
                        AdRequest.ERROR_CODE_NETWORK_ERROR -> RequestFailure.NETWORK_ERROR
                        AdRequest.ERROR_CODE_NO_FILL -> RequestFailure.NO_FILL
                        else -> RequestFailure.UNKNOWN
                    }, loadAdError.message
                )
            )
        )
            }
        }
    }

    /**
     * GAM and AdMob ads record a billable impression through differently named methods, hence the
     * separate branches.
     */
    public override fun onAdImpression() {
        when (adNetworkKind) {
            0 -> {
                val adCachedBannerAd = cachedAd as GamCachedBannerAd
                Logger.debug("GAMCachedBannerAd - onImpression() triggered")
                adCachedBannerAd.onBillableImpression()
            }
            else -> {
                val adMobCachedBannerAd = cachedAd as AdMobCachedBannerAd
                Logger.debug("AdMobCachedBannerAd - onImpression() triggered")
                adMobCachedBannerAd.markBillableImpression()
            }
        }
    }

    /**
     * The cached ad object itself is wrapped as the displayable result, so the same instance that
     * received this load is the one handed back to the fetch.
     */
    public override fun onAdLoaded() {
        when (adNetworkKind) {
            0 -> {
                val adCachedBannerAd = cachedAd as GamCachedBannerAd
                Logger.debug("GAMCachedBannerAd - onLoad() triggered")
                fetchResult.set(DisplayableFetchResult(adCachedBannerAd))
            }
            else -> {
                val adMobCachedBannerAd = cachedAd as AdMobCachedBannerAd
                Logger.debug("AdMobCachedBannerAd - onLoad() triggered")
                fetchResult.set(DisplayableFetchResult(adMobCachedBannerAd))
            }
        }
    }
}
