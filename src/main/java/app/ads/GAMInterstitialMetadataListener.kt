/*
 * Sends the outcome of a metadata lookup for an interstitial ad to that ad's AdDisplay metadata
 * listener. A report is wrapped in a successful Result, and a missing-metadata exception is
 * wrapped in a failed one.
 */
package app.ads

import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.adtransparency.interceptors.MetadataStore
import com.fyber.fairbid.internal.Logger

class GAMInterstitialMetadataListener(val ad: GamCachedInterstitialAd) : MetadataStore.MetadataCallback {
    override fun onError(error: MissingMetadataException) {
        Logger.debug("GAMCachedInterstitialAd - $error")
        val result = ad.adDisplay.reportAdMetadataListener
        result.set(Result.failure(error))
    }
    override fun onSuccess(adMetadata: MetadataReport) {
        val result = ad.adDisplay.reportAdMetadataListener
        result.set(Result.success(adMetadata))
    }
}
