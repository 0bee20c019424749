/*
 * Loads and shows a bid-based rewarded video from the token in the shared ids. It uses the same
 * handler lifecycle as the interstitial: create the handler, attach the listener, load from the
 * bid and keep the handler. A load is reported from onVideoLoadSuccess, not from onLoadSuccess. On
 * close, completion is reported first when the reward info marks the view complete, followed by
 * the close.
 */
package com.velvovik.adapters.mintegral

import android.app.Activity
import com.velvovik.mediation.MediationAgent
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import kotlinx.coroutines.b0_2

internal class MintegralRewardedAd(
    private val bridgeIds: MBridgeIds
) : MediationAgent(bridgeIds.getUnitId()), RewardVideoListener {

    private var rewardVideoHandler: MBBidRewardVideoHandler? = null

    init {
        isShowWithoutNetwork = false
    }

    override fun onRequestMainThread() {
        val handler = MBBidRewardVideoHandler(
            context,
            bridgeIds.getPlacementId(),
            bridgeIds.getUnitId()
        )
        handler.setRewardVideoListener(this)

        handler.loadFromBid(bridgeIds.getBidToken())
        // The handler is stored once loading starts, and both isAdCached and showAd need it.
        rewardVideoHandler = handler
    }

    override fun disposeAd() {
        super.disposeAd()
        rewardVideoHandler?.setRewardVideoListener(null)
        rewardVideoHandler = null
    }

    override fun isAdCached(): Boolean {
        return super.isAdCached() && rewardVideoHandler != null
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun showAd(activity: Activity) {
        val handler = rewardVideoHandler
        // A bid that is not ready, or a handler already dropped by disposeAd, is reported as not
        // ready.
        if (handler != null && handler.isBidReady) {
            handler.showFromBid()
        } else onAdNotReadyToShow()
    }

    override fun onVideoLoadSuccess(ids: MBridgeIds?) {
        creativeIdentifier = rewardVideoHandler?.requestId
        onAdLoaded()
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, msg: String?) {
        val error = b0_2.d(msg)
        onAdFailedToLoad(error.message, error.code)
    }

    override fun onLoadSuccess(ids: MBridgeIds?) {
        // Do nothing
    }

    override fun onAdClose(ids: MBridgeIds?, rewardInfo: RewardInfo?) {
        // A null reward info or an incomplete view skips completion, but onAdClosed runs in every
        // case.
        if (rewardInfo?.isCompleteView == true) {
            onAdCompleted()
        }
        onAdClosed()
    }

    override fun onShowFail(ids: MBridgeIds?, msg: String?) {
        // A null message becomes "Internal".
        showFailed(msg ?: "Internal")
    }

    override fun onEndcardShow(ids: MBridgeIds?) {
    }

    override fun onVideoComplete(ids: MBridgeIds?) {
    }
}
