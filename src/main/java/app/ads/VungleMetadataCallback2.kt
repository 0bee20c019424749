/*
 * Passes the outcome of a metadata lookup to the rewarded ad's display object, wrapping either the
 * missing-metadata error or the report in a Result.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class VungleMetadataCallback2(
    val cachedRewardedAd: VungleCachedRewardedAd
) : MetadataStore.MetadataCallback {

    override fun onError(error: MissingMetadataException) {
        Logger.debug("VungleCachedRewardedVideoAd - $error")
        // The failure is logged and then delivered through the same set call that onSuccess uses,
        // so both outcomes reach that one field.
        cachedRewardedAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedRewardedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

}
