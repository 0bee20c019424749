/*
 * Loads and shows a bid-based interstitial from the token in the shared ids. onRequestMainThread
 * creates the handler, attaches this listener, loads from the bid and keeps the handler, which
 * isAdCached requires. A load is reported only once the resources finish loading, and showing goes
 * ahead only when the handler reports the bid ready. disposeAd detaches the listener and drops the
 * handler.
 */
package com.velvovik.adapters.mintegral

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import kotlinx.coroutines.b0_2

internal class MintegralInterstitialAd(
    private val bridgeIds: MBridgeIds
) : MediationAgent(bridgeIds.getUnitId()), NewInterstitialListener {

    private var interstitialHandler: MBBidNewInterstitialHandler? = null

    override fun onRequestMainThread() {
        val handler = MBBidNewInterstitialHandler(
            context,
            bridgeIds.getPlacementId(),
            bridgeIds.getUnitId()
        )
        handler.setInterstitialVideoListener(this)

        handler.loadFromBid(bridgeIds.getBidToken())
        interstitialHandler = handler
    }

    override fun disposeAd() {
        super.disposeAd()
        interstitialHandler?.setInterstitialVideoListener(null)
        interstitialHandler = null
    }

    override fun isAdCached(): Boolean {
        return super.isAdCached() && interstitialHandler != null
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun showAd(activity: Activity) {
        val handler = interstitialHandler
        // A missing handler, as after disposeAd, or a bid that is not ready is reported as not
        // ready instead of being shown.
        if (handler != null && handler.isBidReady()) {
            handler.showFromBid()
        } else onAdNotReadyToShow()
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
    }

    override fun onShowFail(ids: MBridgeIds?, msg: String?) {
        // A null message is reported as "Internal".
        showFailed(msg ?: "Internal")
    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds?) {
    }

    override fun onAdCloseWithNIReward(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
    }

    /**
     * Loading completes here rather than in onLoadCampaignSuccess, and the request id becomes the
     * creative identifier.
     */
    override fun onResourceLoadSuccess(ids: MBridgeIds?) {
        creativeIdentifier = interstitialHandler?.requestId
        onAdLoaded()
    }

    override fun onResourceLoadFail(ids: MBridgeIds?, msg: String?) {
        val error = b0_2.d(msg)
        onAdFailedToLoad(error.message, error.code)
    }
}
