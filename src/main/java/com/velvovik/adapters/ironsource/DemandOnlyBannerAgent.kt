/*
 * Loads an ironSource demand-only banner for one placement through a shared listener. requestAd
 * does nothing unless that listener registers this agent; it then creates, sizes and loads a
 * layout, which getView exposes. The banner is torn down on dispose and after an impression, and
 * teardown calls ironSource only while this agent is still the listener's active one.
 */
package com.velvovik.adapters.ironsource

import android.view.View
import com.velvovik.mediation.BannerMediationAgent
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyBannerLayout

internal class DemandOnlyBannerAgent(id: String) : BannerMediationAgent(id) {

    private var bannerLayout: ISDemandOnlyBannerLayout? = null

    init {
        isWaitForPayments = true
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyBanner()
        bannerLayout = null
    }

    private fun destroyBanner() {
        val banner = bannerLayout ?: return
        when {
            !DemandOnlyBannerListener.INSTANCE.isActive(this) -> return
            // Skips layouts that have no banner view or are already destroyed, so destroy is not
            // requested for them.
            banner.bannerView == null || banner.isDestroyed -> return
            else -> IronSource.destroyISDemandOnlyBanner(placementId)
        }
    }

    public override fun getView(): View? = bannerLayout

    override fun requestAd() {
        val listener = DemandOnlyBannerListener.INSTANCE
        if (listener.register(this)) {
            val activity = findActivity()
            // sizeId 1 gives LARGE, 2 gives RECTANGLE, and any other value gives BANNER.
            val size = when (sizeId) {
                1 -> ISBannerSize.LARGE
                2 -> ISBannerSize.RECTANGLE
                else -> ISBannerSize.BANNER
            }
            val layout = IronSource.createBannerForDemandOnly(activity, size)
            layout.layoutParams = createLayoutParams()
            layout.setBannerDemandOnlyListener(listener)
            IronSource.loadISDemandOnlyBanner(activity, layout, placementId)
            bannerLayout = layout
        }
    }

    override fun impressionComplete() {
        destroyBanner()
        onAdFailedToLoad("Impression done", 1001, 0)
    }
}
