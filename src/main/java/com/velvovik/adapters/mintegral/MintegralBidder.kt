/*
 * Runs a bid for one unit, keeps the winning response and creates the agent that loads the ad from
 * that bid's token. startRequest resets the token, builds a banner or plain bid request with an
 * optional floor and starts it. The bid callbacks move to a worker thread, where onBidAnswer
 * either stores the response, token and price or fails the request. handleNotice then reports the
 * auction outcome: a win notice at most once per request, or a loss notice that also clears the
 * stored bid.
 */
package com.velvovik.adapters.mintegral

import android.content.Context
import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.bidding.BiddingAdBase
import com.velvovik.mediation.AdData
import com.velvovik.sdk.base.ThreadHelper
import kotlinx.coroutines.b0_2
import com.mbridge.msdk.mbbid.out.BannerBidRequestParams
import com.mbridge.msdk.mbbid.out.BidListennning
import com.mbridge.msdk.mbbid.out.BidLossCode
import com.mbridge.msdk.mbbid.out.BidManager
import com.mbridge.msdk.mbbid.out.BidResponsed
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBridgeIds
import org.json.JSONObject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class MintegralBidder(
    adType: Int,
    data: AdData,
    private val bridgeIds: MBridgeIds,
    private val bannerSize: BannerSize?
) : BiddingAdBase(bridgeIds.getUnitId(), adType, data), BidListennning {

    /**
     * The application context from the last request, used when sending win and loss notices.
     */
    private var context: Context? = null
    private var mintegralBid: BidResponsed? = null
    /**
     * Set by each startRequest and cleared by the first win or loss notice, so at most one win
     * notice goes out per request.
     */
    private var noticePending = false

    override fun isAdCached(): Boolean {
        return super.isAdCached() && mintegralBid != null
    }

    override fun createAgent(): MediationAgent {
        // Format 1 gives a banner when a banner size was given and a native ad otherwise. Format 2
        // gives an interstitial, 4 gives a rewarded ad, and any other format throws.
        return when (adFormat) {
            1 -> {
                val banner = bannerSize
                if (banner != null)
                    MintegralBannerAd(bridgeIds, banner)
                else MintegralNativeAd(bridgeIds)
            }

            2 -> {
                MintegralInterstitialAd(bridgeIds)
            }

            4 -> {
                MintegralRewardedAd(bridgeIds)
            }

            else -> throw NotImplementedError()
        }
    }

    override fun startRequest(request: BidRequestBuilder) {
        // The previous token is cleared before bidding, so a failed bid leaves no earlier token in
        // the shared ids.
        bridgeIds.setBidToken("")
        noticePending = true
        context = request.context.applicationContext
        var bidFloor: String? = null
        if (request.bidFloor > 0.0) {
            // English symbols keep a dot as the decimal separator whatever the device locale. The
            // pattern keeps at most two decimals, so 1.2345 becomes "1.23" and 2.0 becomes "2". A
            // floor of 0 or less sends null.
            val format = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
            bidFloor = format.format(request.bidFloor)
        }

        // A banner size makes this a banner bid that carries the width and height; without one,
        // the plain constructor is used.
        val manager = bannerSize?.let {
            val params = BannerBidRequestParams(
                bridgeIds.getPlacementId(),
                bridgeIds.getUnitId(),
                bidFloor,
                it.width,
                it.height
            )
            BidManager(params)
        } ?: BidManager(
            bridgeIds.getPlacementId(),
            bridgeIds.getUnitId(),
            bidFloor
        )
        manager.setBidListener(this)
        manager.bid()
    }

    override fun onFailed(msg: String?) {
        // A failed bid always ends in a failed request, because no response is passed on.
        ThreadHelper.postToWorker { onBidAnswer(null, msg) }
    }

    override fun onSuccessed(response: BidResponsed?) {
        // This message is used only when the response carries no token.
        ThreadHelper.postToWorker { onBidAnswer(response, "Loaded empty bid") }
    }

    override fun clearBid() {
        super.clearBid()
        mintegralBid = null
    }

    /**
     * The bid's answer on the worker thread: a bid with a token is kept (its token is what the
     * agent loads from, its price the unit's), anything else fails the unit with the message.
     */
    private fun onBidAnswer(response: BidResponsed?, message: String?) {
        val token = response?.bidToken
        if (token.isNullOrEmpty()) {
            val error = b0_2.d(message)
            onRequestFailed(error.message, error.code, -1)
            return
        }
        mintegralBid = response
        // The token is written into the ids shared with the created agent before onBidLoaded, so
        // that agent loads from this bid.
        bridgeIds.setBidToken(token)
        bidResponse = BidResponse(response.price)
        onBidLoaded()
    }

    override fun handleNotice(notice: BidNotice) {
        // A win always confirms the notice, whether or not a win notice was sent this time.
        if (notice.isWin) {
            if (noticePending) {
                noticePending = false
                val bid = mintegralBid
                if (bid != null) {
                    bid.sendWinNotice(context)
                }
                else JSONObject().put("error", "Bid is null")
            } else JSONObject().put("warning", "Notice already send")
            notice.confirm()
        } else if (mintegralBid != null) {
            noticePending = false
            val reason = if (notice.reason == 2)
                BidLossCode.bidTimeOut()
                else BidLossCode.bidPriceNotHighest()
            mintegralBid?.sendLossNotice(context, reason)
            clearBid()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
