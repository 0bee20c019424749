package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

/**
 * The Metadata callback for the Mintegral banner ad.
 *
 * @param cachedBanner is the ad related to this callback.
 */
internal class MintegralBannerMetadataCallback(private val cachedBanner: CachedBannerAd) :
    MetadataStore.MetadataCallback {
    /**
     * The missing-metadata exception is passed on as Result.failure, so the listener still
     * receives a value instead of waiting.
     */
    override fun onError(error: MissingMetadataException) {
        Logger.debug("MintegralCachedBannerAd - $error")
        cachedBanner.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        // Success uses the same listener as failure, so a consumer handles both through one
        // Result.
        cachedBanner.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
