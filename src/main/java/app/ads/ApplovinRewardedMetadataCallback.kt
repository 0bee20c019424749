/*
 * Passes the outcome of an ad metadata lookup for a CachedRewardedAd to its display's metadata
 * listener.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class ApplovinRewardedMetadataCallback(val rewardedAd: CachedRewardedAd) : MetadataStore.MetadataCallback {

    override fun onSuccess(adMetadata: MetadataReport) {
        val result = Result.success(adMetadata)
        rewardedAd.adDisplay.reportAdMetadataListener.set(result)
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("ApplovinRewardedCachedAd - $error")
        // The failure is wrapped as a Result, so the waiting side receives one value on either
        // path instead of a thrown exception.
        val result = Result.failure<MetadataReport>(error)
        rewardedAd.adDisplay.reportAdMetadataListener.set(result)
    }
}
