/*
 * Completes a fetch future from Unity Ads load callbacks for one cached fullscreen ad, with either
 * the ad itself or a failure mapped from the SDK's error. Callbacks for any placement other than
 * the ad's instance id are logged and ignored. Each accepted callback also updates the ad's loaded
 * flag.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.UnityAds

class UnityAdsLoadCallback(
    val fetchResult: SettableFuture<DisplayableFetchResult>,
    val fullscreenCachedAd: UnityCachedAd
) : IUnityAdsLoadListener {

    /**
     * Read once, when the listener is constructed.
     */
    val expectedPlacementId = fullscreenCachedAd.instanceId

    override fun onUnityAdsAdLoaded(placementId: String) {
        // A mismatched callback leaves both the future and the loaded flag untouched.
        if (expectedPlacementId != placementId) {
            Logger.warn("onUnityAdsAdLoaded called for placementId: $placementId but expected placement was $expectedPlacementId. Disregarding this callback")
            return
        }

        fetchResult.set(DisplayableFetchResult(fullscreenCachedAd))

        Logger.debug("${fullscreenCachedAd.networkName} - onLoad() called for instance id: ${fullscreenCachedAd.instanceId}")

        // Set after the future is completed.
        fullscreenCachedAd.loaded.set(true)
    }

    override fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String) {
        if (expectedPlacementId != placementId) {
            Logger.warn("onUnityAdsFailedToLoad called for placementId: $placementId but expected placement was $expectedPlacementId. Disregarding this callback")
            return
        }

        // NO_FILL and TIMEOUT map to shared constants, and three error kinds become an internal
        // failure that carries the SDK message. Any other error value becomes UNKNOWN.
        val failure = when (error) {
            UnityAds.UnityAdsLoadError.NO_FILL -> FetchFailure.NO_FILL
            UnityAds.UnityAdsLoadError.TIMEOUT -> FetchFailure.TIMEOUT
            UnityAds.UnityAdsLoadError.INITIALIZE_FAILED,
            UnityAds.UnityAdsLoadError.INTERNAL_ERROR,
            UnityAds.UnityAdsLoadError.INVALID_ARGUMENT -> FetchFailure(RequestFailure.INTERNAL, message)

            else -> FetchFailure.UNKNOWN
        }

        // The future is completed with a failure, not an exception.
        fetchResult.set(DisplayableFetchResult(failure))

        Logger.debug(
            "${fullscreenCachedAd.networkName} - onFetchError() triggered for instance id: ${fullscreenCachedAd.instanceId} with message \"$message\""
        )

        fullscreenCachedAd.loaded.set(false)
    }
}
