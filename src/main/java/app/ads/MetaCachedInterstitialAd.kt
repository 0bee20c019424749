/*
 * Wraps a loaded interstitial so it can be shown through the shared cached-ad interface, with
 * outcomes reported on the given AdDisplay.
 */
package app.ads

import cached.CachedAdBase
import com.facebook.ads.InterstitialAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

internal class MetaCachedInterstitialAd(
    val interstitialAd: InterstitialAd,
    val adDisplay: AdDisplay,
) : CachedAdBase(0) {
    override fun isAvailable(): Boolean = interstitialAd.isAdLoaded

    override fun show(): AdDisplay {
        Logger.debug("MetaCachedInterstitialAd - ${::show.name}() called")
        when {
            // If the ad is not loaded, NOT_READY is sent instead of calling show. Either way the
            // same AdDisplay is returned.
            !interstitialAd.isAdLoaded ->
                adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
            else ->
                interstitialAd.show()
        }
        return adDisplay
    }
}
