/*
 * Shows a DTExchange banner through the static Banner API, which is keyed by placement, so agents
 * share ownership of a placement through DigitalTurbineBannerListener.agents. A request clears old
 * impression data and moves to the main thread. There the agent claims the placement, builds its
 * own container and asks the SDK to show into it. The listener reports the load once impression
 * data arrives. Disposal or a completed impression marks the agent destroyed, which lets a later
 * agent take the placement over.
 */
package com.velvovik.adapters.digitalturbine

import android.view.View
import android.widget.FrameLayout
import com.velvovik.mediation.BannerMediationAgent
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.LossNotificationReason
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize

internal class DigitalTurbineBannerAgent(
    placement: String
) : BannerMediationAgent(placement), DigitalTurbineBannerInfo {

    override fun onLossNotification(lossNotificationReason: LossNotificationReason) {
        disposeAd()
    }

    override var impressionData: ImpressionData? = null
    override var networkName: String? = null

    private var destroyed = false
    private var layout: FrameLayout? = null

    override fun disposeAd() {
        super.disposeAd()
        impressionData = null
        networkName = null
        destroyed = true
        layout?.let {
            layout = null
            // Two-argument remove succeeds only while this agent still owns the placement, so a
            // newer owner's banner is not destroyed here.
            if (DigitalTurbineBannerListener.agents.remove(placementId, this)) {
                Banner.destroy(placementId)
            }
        }
    }

    override val identifier: String
        get() = impressionData?.getNetworkInstanceId() ?: super.identifier

    override val network: String
        get() = networkName ?: "DTExchange"

    override fun getView(): View? = layout

    override fun onRequestMainThread() {
        val listener = DigitalTurbineBannerListener.instance
        val placement = placementId
        val map = DigitalTurbineBannerListener.agents
        val existAgent = map[placement]
        // Takes the placement when it has no owner, this agent owns it, or the owner is destroyed
        // or its container has no parent; a live owner makes this request fail.
        if (existAgent == null || existAgent == this || existAgent.destroyed || existAgent.layout?.parent == null) {
            val activity = findActivity()
            map[placement] = this
            // Tears down the previous owner's SDK banner before this agent shows into the same
            // placement.
            if (existAgent != null) Banner.destroy(placement)
            Banner.setBannerListener(listener)
            val layout = FrameLayout(activity.applicationContext)
            layout.layoutParams = createLayoutParams()
            this.layout = layout
            Banner.show(
                placement,
                BannerOptions()
                    .placeInContainer(layout)
                    .setRefreshMode(BannerOptions.RefreshMode.MANUAL)
                    .withSize(if (sizeId == 2) BannerSize.MREC else BannerSize.SMART),
                activity
            )
        } else {
            onAdFailedToLoad("Placement already used", 0, 5)
        }
    }

    override fun requestAd() {
        impressionData = null
        networkName = null
        findActivity()
        requestMainThread()
    }

    override fun impressionComplete() {
        destroyed = true
    }
}
