/*
 * Connects FairBid interstitial and rewarded callbacks to the MediationAgent lifecycle for one
 * placement. Subclasses register the listener, start the request and supply fetchImpressionData.
 * When the SDK calls onAvailable, tryLoad reads the impression data and reports the ad as loaded,
 * or schedules a single delayed retry while no demand source is set. disposeAd clears
 * impressionData and networkName, which feed identifier and network.
 */
package com.velvovik.adapters.digitalturbine

import com.velvovik.mediation.MediationAgent
import com.velvovik.sdk.base.ThreadHelper
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.fyber.fairbid.ads.rewarded.RewardedListener

internal abstract class DTExchangeFullscreenAd(placementId: String) :
    MediationAgent(placementId),
    InterstitialListener, RewardedListener, DigitalTurbineBannerInfo {

    /**
     * Set when the ad loads, then replaced by the data the SDK passes to onShow.
     */
    final override var impressionData: ImpressionData? = null
    override var networkName: String? = null

    /**
     * Falls back to the agent's own identifier while no impression data is held, such as before a
     * load or after disposeAd.
     */
    override val identifier: String
        get() = impressionData?.getNetworkInstanceId() ?: super.identifier

    override val network: String
        get() = networkName ?: "DTExchange"

    override fun disposeAd() {
        super.disposeAd()
        networkName = null
        impressionData = null
    }

    /**
     * Returns true only when the impression data has no demand source yet, which tells the caller
     * to try again. A completed load and a thrown error both return false.
     */
    fun tryLoad(): Boolean {
        return try {
            val data = fetchImpressionData()

            // A null demand source counts as not ready yet, so nothing is stored and no callback
            // fires.
            if (data.getDemandSource() == null) {
                true
            } else {
                impressionData = data
                // creativeIdentifier is set before onAdLoaded, so anything reacting to the load
                // already sees it.
                creativeIdentifier = data.getCreativeId()
                onAdLoaded()
                false
            }
        } catch (e: Throwable) {
            // A thrown error reports a failure with code 0 and returns false, so onAvailable
            // schedules no retry.
            onAdFailedToLoad(e.toString(), 0)
            false
        }
    }

    override fun onAvailable(placementId: String) {
        if (tryLoad()) {
            // Only one retry, after 1000 ms, is made. If it still needs another attempt, the load fails.
            ThreadHelper.postToMainDelayed(1000) { if (tryLoad()) onAdFailedToLoad(3) }
        }
    }

    abstract fun fetchImpressionData(): ImpressionData

    override fun onRequestStart(placementId: String) {}

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        this.impressionData = impressionData
        onAdShown()
    }

    override fun onUnavailable(placementId: String) {
        // Uses code 3, the same code onAvailable reports when its retry gives up.
        onAdFailedToLoad(3)
    }

    override fun onHide(placementId: String) {
        onAdClosed()
    }

    override fun onClick(placementId: String) {
        onAdClicked()
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
        showFailed("Internal")
    }

    /**
     * Only a successful completion is reported; when success is false, no callback fires.
     */
    override fun onCompletion(placementId: String, success: Boolean) {
        if (success) {
            onAdCompleted()
        }
    }

    companion object {
        const val ZERO = 0
    }
}
