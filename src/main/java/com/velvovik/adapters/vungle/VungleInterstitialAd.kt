/*
 * Loads and plays Vungle full-screen ads for one placement and ad markup, with the agent acting as
 * both the load and the play callback. Each callback first compares the placement id, so events
 * for other placements are ignored. Errors go through reportError.
 */
package com.velvovik.adapters.vungle

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.vungle.warren.AdConfig
import com.vungle.warren.LoadAdCallback
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

class VungleInterstitialAd(
    placement: String,
    private val adMarkup: String?
) : MediationAgent(placement), LoadAdCallback, PlayAdCallback {

    override fun requestAd() {
        // An ad that Vungle can already play for this placement is reported as loaded at once,
        // with no new load.
        if (Vungle.canPlayAd(placementId, adMarkup)) {
            onAdLoaded()
        } else {
            Vungle.loadAd(placementId, adMarkup, AdConfig(), this)
        }
    }

    override fun showAd(activity: Activity) {
        // Vungle is asked again at show time; if it cannot play the ad, onAdNotReadyToShow is
        // reported instead.
        if (!Vungle.canPlayAd(placementId, adMarkup)) {
            onAdNotReadyToShow()
            return
        }

        Vungle.playAd(placementId, adMarkup, AdConfig().apply {
            setMuted(false)
        }, this)
    }

    /**
     * Only this single-argument onAdEnd reports the close; the three-argument variant does
     * nothing.
     */
    override fun onAdEnd(placementId: String?) {
        if (placementId == this.placementId) {
            onAdClosed()
        }
    }

    override fun onAdEnd(placementId: String?, completed: Boolean, isCtaClicked: Boolean) = Unit

    override fun onAdClick(placementId: String?) {
        if (placementId == this.placementId) onAdClicked()
    }

    override fun onAdLeftApplication(placementId: String?) = Unit

    override fun onAdLoad(placementId: String?) {
        if (placementId == this.placementId) onAdLoaded()
    }

    /**
     * The reward callback is surfaced as completion.
     */
    override fun onAdRewarded(placementId: String?) {
        if (placementId == this.placementId) onAdCompleted()
    }

    override fun onAdStart(placementId: String?) {
        if (placementId == this.placementId) onAdShown()
    }

    override fun onAdViewed(placementId: String?) = Unit

    override fun onError(placementId: String?, exception: VungleException?) {
        if (placementId == this.placementId) {
            reportError(exception)
        }
    }
}
