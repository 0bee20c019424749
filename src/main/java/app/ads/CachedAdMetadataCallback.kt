package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

/**
 * Both outcomes reach metadataState's listener as a Kotlin Result, so errors arrive as a failure
 * value.
 */
internal class CachedAdMetadataCallback(
    private val cachedAd: BaseFetchAd
) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        Logger.debug("${cachedAd.getName()} - $error")
        cachedAd.metadataState.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedAd.metadataState.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
