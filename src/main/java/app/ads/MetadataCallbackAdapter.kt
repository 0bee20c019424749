/*
 * Forwards metadata lookup results into the cached ad's reportAdMetadataListener. A
 * MissingMetadataException becomes a failed Result and a report becomes a successful one, so the
 * display side reads both outcomes from one listener.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class MetadataCallbackAdapter(
    val cachedAd: AppLovinInterstitialWrapper,
) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        Logger.debug("ApplovinInterstitialCachedAd - $error")
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        cachedAd.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
