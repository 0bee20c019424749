/*
 * Rewarded form of DTExchangeFullscreenAd. It routes requests, loss notices, impression data and
 * display through FairBid's Rewarded API, and the inherited onCompletion reports the reward.
 */
package com.velvovik.adapters.digitalturbine

import android.app.Activity
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.LossNotificationReason
import com.fyber.fairbid.ads.Rewarded

internal class DTExchangeRewarded(placementId: String) : DTExchangeFullscreenAd(placementId) {

    override fun notifyLoss(reason: LossNotificationReason) {
        Rewarded.notifyLoss(placementId, reason)
    }

    override fun fetchImpressionData(): ImpressionData {
        return Rewarded.getImpressionData(placementId)
    }

    override fun requestAd() {
        Rewarded.setRewardedListener(this)
        // Auto requesting is turned off before the request, so loads happen only through
        // requestAd.
        Rewarded.disableAutoRequesting(placementId)
        Rewarded.request(placementId)
    }

    override fun showAd(activity: Activity) {
        if (Rewarded.isAvailable(placementId)) {
            // The listener is set again before showing, so this instance receives the show, click
            // and completion callbacks.
            Rewarded.setRewardedListener(this)
            Rewarded.show(placementId, activity)
        } else {
            onAdNotReadyToShow()
        }
    }
}
