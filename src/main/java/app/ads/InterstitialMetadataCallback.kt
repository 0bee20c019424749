/*
 * Forwards metadata lookup outcomes for a ChartboostCachedAd into its display's metadata listener,
 * each wrapped as a Kotlin Result, so an error is logged at debug level under a fixed tag and then
 * delivered as a failure value rather than thrown.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

internal class InterstitialMetadataCallback(
    private val cachedAd: ChartboostCachedAd
) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        Logger.debug("ChartboostInterstitialCachedAd - $error")
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
