/*
 * Shares LevelPlay callback handling between interstitial and rewarded agents. The class
 * implements both listener interfaces, records the latest AdInfo for identifier and getAdInfo, and
 * maps ready, open, failure and close events to mediation callbacks. Subclasses add the impression
 * listener just before showing, and this class removes it when the show fails or the ad closes.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.mediation.MediationAgent
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import levelplay.LevelPlayEvents

internal abstract class LevelPlayFullscreenAgent(id: String) : MediationAgent(id),
    LevelPlayRewardedVideoManualListener, LevelPlayInterstitialListener,
    AdInfoProvider, ImpressionDataListener {

    init {
        isWaitForPayments = true
    }

    var currentAdInfo: AdInfo? = null

    private var networkName: String? = null

    override fun getAdInfo() = currentAdInfo

    override fun disposeAd() {
        super.disposeAd()
        currentAdInfo = null
    }

    /**
     * Falls back to the base identifier until an AdInfo arrives, and again after disposeAd clears
     * it.
     */
    override val identifier: String
        get() = currentAdInfo?.instanceId ?: super.identifier

    override val network: String
        get() = networkName ?: "IronSource"

    override fun setNetwork(network: String?) {
        networkName = network
    }

    override fun onAdReady(info: AdInfo?) {
        currentAdInfo = info
        creativeIdentifier = info?.auctionId
        onAdLoaded()
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        LevelPlayEvents.onLoadFailed(this, error)
    }

    override fun onAdOpened(info: AdInfo?) {
        // Replaces the load-time info with the info given on open, so later impressions report
        // that info.
        currentAdInfo = info
        onAdShown()
    }

    override fun onAdShowSucceeded(info: AdInfo?) {}

    override fun onAdShowFailed(error: IronSourceError?, info: AdInfo?) {
        IronSource.removeImpressionDataListener(this)
        // A null error still reports a failure, with the message Empty error.
        showFailed(error?.errorMessage ?: "Empty error")
    }

    override fun onAdClosed(info: AdInfo?) {
        IronSource.removeImpressionDataListener(this)
        onAdClosed()
    }

    override fun onImpressionSuccess(data: ImpressionData) {
        LevelPlayEvents.onImpression(this, data, currentAdInfo)
    }
}
