/*
 * Loads a LevelPlay banner and reports its ad info and impressions.
 * LevelPlayEvents.currentBannerRef holds a weak reference to the one banner layout in use, so
 * requestAd refuses while another live layout is held, and destroyBanner frees the slot only for
 * this agent's own layout. The impression listener is added on load and removed on teardown, which
 * runs on dispose and after an impression.
 */
package com.velvovik.adapters.ironsource

import android.view.View
import com.velvovik.mediation.BannerMediationAgent
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.IronSourceBannerLayout
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import levelplay.LevelPlayEvents
import java.lang.ref.WeakReference

internal class LevelPlayBannerAgent(id: String) : BannerMediationAgent(id),
    LevelPlayBannerListener, AdInfoProvider, ImpressionDataListener {

    private var bannerLayout: IronSourceBannerLayout? = null
    private var adInfo: AdInfo? = null
    private var networkName: String? = null

    init {
        isWaitForPayments = true
    }

    override fun getAdInfo(): AdInfo? {
        return adInfo
    }

    private fun destroyBanner() {
        val view = bannerLayout ?: return
        // Only the layout held in the shared slot is destroyed, so an agent whose layout is no
        // longer in the slot leaves another agent's banner alone.
        if (LevelPlayEvents.currentBannerRef?.get() == view) {
            LevelPlayEvents.currentBannerRef = null
            IronSource.removeImpressionDataListener(this)
            if (!view.isDestroyed) {
                IronSource.destroyBanner(view)
            }
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyBanner()
        bannerLayout = null
        adInfo = null
    }

    override val identifier: String
        get() = adInfo?.instanceId ?: super.identifier

    override val network: String
        get() = networkName ?: "IronSource"

    public override fun getView(): View? = bannerLayout

    override fun requestAd() {
        adInfo = null
        // A weak reference to a collected layout reads as null, so only a live layout blocks the
        // request; the failure passes 0 and 5000 to onAdFailedToLoad.
        if (LevelPlayEvents.currentBannerRef?.get() != null) {
            return onAdFailedToLoad("Instance already used", 0, 5000)
        }
        val activity = findActivity()
        val size = when (sizeId) {
            1 -> ISBannerSize.LARGE
            2 -> ISBannerSize.RECTANGLE
            else -> ISBannerSize.BANNER
        }
        val layout = IronSource.createBanner(activity, size)
        layout.layoutParams = createLayoutParams()
        layout.setLevelPlayBannerListener(this)
        // Claims the shared slot before loadBanner so that a later request sees it as taken.
        LevelPlayEvents.currentBannerRef = WeakReference(layout)
        IronSource.loadBanner(layout)
        bannerLayout = layout
    }

    override fun setNetwork(network: String?) {
        networkName = network
    }

    /**
     * Keeps the info for getAdInfo and identifier, uses the auction id as the creative id, then
     * starts listening for impressions.
     */
    override fun onAdLoaded(info: AdInfo?) {
        adInfo = info
        creativeIdentifier = info?.auctionId
        IronSource.addImpressionDataListener(this)
        onAdLoaded()
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        LevelPlayEvents.onLoadFailed(this, error)
    }

    override fun onAdLeftApplication(info: AdInfo?) {}

    override fun onAdScreenPresented(info: AdInfo?) {}

    override fun onAdScreenDismissed(info: AdInfo?) {}

    override fun onImpressionSuccess(ad: ImpressionData) {
        LevelPlayEvents.onImpression(this, ad, adInfo)
    }

    /**
     * After an impression, the banner is torn down and the agent reports a failed load with code
     * 1001.
     */
    override fun impressionComplete() {
        destroyBanner()
        onAdFailedToLoad("Impression done", 1001, 0)
    }
}
