/*
 * Forwards the outcome of a metadata lookup for a GAM rewarded ad into its ad display's metadata
 * future. A report is set as a success. A missing-metadata error is logged and set as a failure.
 * Code waiting on that future resolves in both cases.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Logger

class GamMetadataCallback(
    val gam: GAMCachedRewardedAd,
) : MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        gam.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("GAMCachedRewardedAd - $error")
        val reportAdMetadataListener: SettableFuture<Result<MetadataReport>> =
            gam.adDisplay.reportAdMetadataListener
        reportAdMetadataListener.set(Result.failure(error))
    }
}
