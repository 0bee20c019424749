/*
 * Feeds the metadata store's outcome to the wrapped ad's display: a success completes
 * reportAdMetadataListener with the report, and an error is logged and completes it with a
 * failure.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger
import kotlin.Result
import app.ads.AdMobCachedInterstitialAd as InterstitialCachedAd

class AdMetadataResultCallback(val ad: InterstitialCachedAd) : MetadataStore.MetadataCallback {
    override fun onSuccess(adMetadata: MetadataReport) {
        ad.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }

    override fun onError(error: MissingMetadataException) {
        Logger.debug("AdMobCachedInterstitialAd - $error")
        // A waiting get on this listener receives the MissingMetadataException as the failure.
        ad.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }
}
