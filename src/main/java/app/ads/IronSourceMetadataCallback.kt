/*
 * Forwards the metadata lookup outcome for an IronSourceCachedInterstitialAd to its display's
 * metadata listener, wrapping either the report or the MissingMetadataException in a Result so
 * that one listener serves both paths. Errors are also logged.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class IronSourceMetadataCallback(val adapter: IronSourceCachedInterstitialAd) :
    MetadataStore.MetadataCallback {

    override fun onSuccess(adMetadata: MetadataReport) {
        adapter.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("IronSourceAdapter - $error")
        adapter.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }
}
