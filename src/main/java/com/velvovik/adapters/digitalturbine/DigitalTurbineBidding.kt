/*
 * Bids for a DTExchange placement by loading the ad first and then pricing the result.
 * startRequest ignores the request builder, creates a format-specific agent and listens for its
 * load. onAgentLoaded reads impression data from an agent that implements
 * DigitalTurbineBannerInfo, names the rendering network, derives a price and sets an expiry, then
 * hands on to the base. Notices confirm wins and, for expired losses, drop the agent.
 */
package com.velvovik.adapters.digitalturbine

import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.bidding.BidNotice
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.bidding.BiddingAdBase
import com.fyber.fairbid.ads.LossNotificationReason

internal class DigitalTurbineBidding(
    placement: String,
    adType: Int,
    data: AdData
) : BiddingAdBase(placement, adType, data) {

    override val network: String
        get() = "DTExchange"

    private var renderingNetwork = "DTExchange"

    override fun createAgent(): MediationAgent {
        // adFormat 1 gives a banner, 2 an interstitial and 4 a rewarded agent; any other value
        // throws NotImplementedError.
        return when (adFormat) {
            1 -> DigitalTurbineBannerAgent(placementId)
            2 -> DTExchangeInterstitial(placementId)
            4 -> DTExchangeRewarded(placementId)
            else -> throw NotImplementedError()
        }
    }

    override fun startRequest(request: BidRequestBuilder) {
        val agent = createAgent()
        this.agent = agent
        agent.loadListener = this
        agent.beginRequest()
    }

    override fun isAdCached(): Boolean {
        return super.isAdCached() && agent?.isAdCached() == true
    }

    override fun onAgentLoaded(agent: MediationAgent) {
        // Loads from an agent that has since been replaced are ignored.
        if (this.agent != agent) return
        val info = agent as? DigitalTurbineBannerInfo
        val ad = info?.impressionData
        if (info == null || ad == null) {
            agent.onAdFailedToLoad("Loaded but ad info is null", 0)
        } else {
            var network = ad.getRenderingSdk() ?: "DTExchange"
            renderingNetwork = network
            // A reported marketing name is swapped for the matching SDK name; with no match, the
            // reported name (or DTExchange) stays.
            for ((marketInfo, sdkName) in DTExchangeInjector.networkNames) {
                if (marketInfo.marketingName == network) {
                    renderingNetwork = sdkName
                    break
                }
            }
            // Net payout is scaled by 1000, so a payout of 0.002 becomes a price of 2.0.
            var price = ad.getNetPayout() * 1000.0
            if (price > 0.0) {
                priceAccuracy = 1
            } else {
                agent.warning("Loaded with unknown price from ${ad.getRenderingSdk()}")
                priceAccuracy = 2
                if (renderingNetwork == "Facebook") {
                    price = cpmFor(adFormat, "Facebook")
                } else if (fallbackCpm > 0) {
                    price = fallbackCpm
                }
            }

            info.networkName = renderingNetwork
            bidResponse = BidResponse(price)
            expireTime = System.currentTimeMillis() + 600_000L // 10min
            super.onAgentLoaded(agent)
        }
    }

    override fun handleNotice(notice: BidNotice) {
        if (notice.isWin) notice.confirm()
        else if (isExpired) {
            agent?.log("Loaded ad has Expired")
            (agent as? DigitalTurbineBannerInfo)?.onLossNotification(LossNotificationReason.LostOnPrice)
            agent = null
            clearBid()
        }
    }
}
