/*
 * Passes the outcome of a metadata lookup to the Unity cached ad's display object by storing a
 * Kotlin Result in reportAdMetadataListener. A MissingMetadataException is logged under the ad's
 * network name and stored as a failure, and a report is stored as a success.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class MetadataReportCallback(
    val unityCachedAd: UnityCachedAd
) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        unityCachedAd.run {
            Logger.debug("$networkName - $error")
            adDisplay.reportAdMetadataListener.set(Result.failure(error))
        }
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        unityCachedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
