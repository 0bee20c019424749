/*
 * Passes the result of a metadata lookup to the cached rewarded ad's metadata future: a success
 * completes it with the report, and an error is logged at debug level and completes it with the
 * exception.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

import kotlin.Result

class AdMobMetadataCallback(private val cachedAd: AdMobCachedRewardedAd) :
    MetadataStore.MetadataCallback {

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("AdMobCachedRewardedAd - $error")
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }
}
