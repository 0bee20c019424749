package com.velvovik.adapters.inmobi

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.inmobi.ads.InMobiInterstitial

/**
 * The second SDK's loaded InMobi interstitial: its listener reports display, click, impression and
 * close to adDisplay.
 */
class CachedInterstitialAd(val adId: Long, val adDisplay: AdDisplay) : CachedAd {

    val logTag: String = "InMobiCachedInterstitialAd ($adId)"
    var inMobiAd: InMobiInterstitial? = null

    override fun isAvailable() = inMobiAd?.isReady ?: false

    override fun show(): AdDisplay {
        if (isAvailable()) inMobiAd?.show()
        else adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        return adDisplay
    }
}
