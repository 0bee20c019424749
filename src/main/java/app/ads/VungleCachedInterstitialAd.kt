/*
 * Plays a Vungle interstitial for instanceId, passing adMarkup to canPlayAd and playAd when it is
 * set and using the overloads without markup when it is null. show() plays only after a positive
 * availability check, with a VungleAdCallback bound to this ad, and otherwise emits NOT_READY.
 * Clicks forward true to the click stream, and impressions also request metadata for this
 * instance.
 */
package app.ads

import com.fyber.fairbid.adtransparency.interceptors.vungle.VungleInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.AdConfig
import com.vungle.warren.Vungle

class VungleCachedInterstitialAd(
    private val instanceId: String,
    private val globalConfig: AdConfig,
    private val metadataProvider: VungleInterceptor,
    override val adDisplay: AdDisplay
) : VungleCachedAd() {
    var adMarkup: String? = null


    override fun isAvailable(): Boolean {
        return adMarkup?.let {
            Vungle.canPlayAd(instanceId, it)
        } ?: Vungle.canPlayAd(instanceId)
    }

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedInterstitialAd - show() called")

        // Availability is checked again here, so an ad that cannot play reports NOT_READY instead
        // of reaching playAd.
        if (isAvailable()) {
            val vungleAdCallback = VungleAdCallback(this)
            adMarkup?.apply {
                Vungle.playAd(instanceId, this, globalConfig, vungleAdCallback)
            } ?: Vungle.playAd(instanceId, globalConfig, vungleAdCallback)
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }

        return adDisplay
    }

    override fun d() {
        Logger.debug("VungleCachedInterstitialAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onImpression() {
        // The superclass impression handling runs before the metadata request is made.
        super.onImpression()
        metadataProvider.getMetadataForInstance(Constants.AdType.INTERSTITIAL, instanceId, VungleMetadataCallback(this))
    }
}
