/*
 * Passes the result of a metadata lookup for a Vungle interstitial into that ad's AdDisplay.
 * Errors are logged and stored as a failed Result, while reports are stored as a successful
 * Result, both through reportAdMetadataListener.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger
import kotlin.Result

class VungleMetadataCallback(val ad: VungleCachedInterstitialAd) :
    MetadataStore.MetadataCallback {

    override fun onError(error: MissingMetadataException) {
        Logger.debug("VungleCachedInterstitialAd - $error")
        ad.adDisplay.reportAdMetadataListener.set(Result.failure(error))
    }

    override fun onSuccess(adMetadata: MetadataReport) {
        ad.adDisplay.reportAdMetadataListener.set(Result.success(adMetadata))
    }
}
