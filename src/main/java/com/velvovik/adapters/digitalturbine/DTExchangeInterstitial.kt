/*
 * Interstitial form of DTExchangeFullscreenAd. It routes requests, loss notices, impression data
 * and display through FairBid's Interstitial API for this placement.
 */
package com.velvovik.adapters.digitalturbine

import android.app.Activity
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.LossNotificationReason

internal class DTExchangeInterstitial(placementId: String) : DTExchangeFullscreenAd(placementId) {

    override fun notifyLoss(reason: LossNotificationReason) {
        Interstitial.notifyLoss(placementId, reason)
    }

    override fun fetchImpressionData(): ImpressionData {
        return Interstitial.getImpressionData(placementId)
    }

    override fun requestAd() {
        Interstitial.setInterstitialListener(this)
        // Auto requesting is turned off before the request, so the SDK loads only when requestAd
        // asks it to.
        Interstitial.disableAutoRequesting(placementId)
        Interstitial.request(placementId)
    }

    override fun showAd(activity: Activity) {
        if (Interstitial.isAvailable(placementId)) {
            // The listener is set again before showing, in case another instance has replaced it
            // since the request.
            Interstitial.setInterstitialListener(this)
            Interstitial.show(placementId, activity)
        } else {
            onAdNotReadyToShow()
        }
    }
}
