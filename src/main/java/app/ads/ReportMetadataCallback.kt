/*
 * Completes the owner ad's report-metadata listener with a Result: success with the metadata
 * report, or, after logging, failure with the missing-metadata exception.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

internal class ReportMetadataCallback(private val owner: IronSourceCachedRewardedAd) : MetadataStore.MetadataCallback {

    override fun onError(error: MissingMetadataException) {
        Logger.debug("IronSourceAdapter - $error")

        owner.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        owner.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
