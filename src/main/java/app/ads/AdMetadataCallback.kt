/*
 * Passes the outcome of a metadata lookup to the holder's reportAdMetadataListener: a report is
 * wrapped in Result.success, and a MissingMetadataException is logged at debug level and wrapped
 * in Result.failure.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class AdMetadataCallback(val holder: CachedAdHolder) : MetadataStore.MetadataCallback {

    override fun onSuccess(adMetadata: MetadataReport) {
        holder.listeners.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("MintegralCachedInterstitialAd - $error")
        holder.listeners.reportAdMetadataListener.set(Result.failure(error))
    }
}
