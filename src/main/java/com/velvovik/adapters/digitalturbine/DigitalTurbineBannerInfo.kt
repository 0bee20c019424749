package com.velvovik.adapters.digitalturbine

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.LossNotificationReason

/**
 * What a DT Exchange agent tells its bidding unit: the loaded ad's impression data, the network
 * that renders it, and the loss notice (a banner frees its placement, a full-screen ad tells the
 * SDK through notifyLoss).
 */
internal interface DigitalTurbineBannerInfo {
    var impressionData: ImpressionData?

    var networkName: String?

    fun notifyLoss(reason: LossNotificationReason) {
    }

    fun onLossNotification(lossNotificationReason: LossNotificationReason) = notifyLoss(lossNotificationReason)
}
