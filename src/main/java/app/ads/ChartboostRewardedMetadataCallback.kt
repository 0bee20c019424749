/*
 * Delivers the outcome of an ad metadata lookup for a ChartboostRewardedCachedAd to the metadata
 * listener on its adDisplay.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class ChartboostRewardedMetadataCallback(val rewardedAd: ChartboostRewardedCachedAd) :
    MetadataStore.MetadataCallback {

    override fun onSuccess(adMetadata: MetadataReport) {
        val result = Result.success(adMetadata)
        rewardedAd.adDisplay.reportAdMetadataListener.set(result)
    }

    override fun onError(error: MissingMetadataException) {
        // Only the error path logs, and both paths complete the same listener, so whoever waits on
        // it sees success or failure as one Result.
        Logger.debug("ChartboostRewardedCachedAd - $error")
        val result = Result.failure<MetadataReport>(error)
        rewardedAd.adDisplay.reportAdMetadataListener.set(result)
    }
}
