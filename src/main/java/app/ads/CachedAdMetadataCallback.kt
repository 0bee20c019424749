package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

/**
 * Both outcomes reach the display's metadata listener as a Kotlin Result, so errors arrive as a failure
 * value.
 */
internal class CachedAdMetadataCallback(
    private val cachedAd: BaseFetchAd<*>
) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        Logger.debug("${cachedAd.logTag()} - $error")
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
