/*
 * Runs a bid for an InMobi placement: startRequest picks a banner or interstitial agent by format,
 * stores it as the current agent and preloads it on the main thread, and notifyLoaded later
 * reports that agent as loaded on a worker thread. createAgent returns the stored agent, so it
 * must not be called before startRequest has set one.
 */
package com.velvovik.adapters.inmobi

import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.bidding.BiddingAdBase
import com.velvovik.sdk.base.ThreadHelper
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus

internal class InMobiBidding(
    adType: Int,
    data: AdData,
    private val inMobiPlacementId: Long
) : BiddingAdBase(inMobiPlacementId.toString(), adType, data) {

    override fun startRequest(request: BidRequestBuilder) {
        // Ad type 1 is the banner format
        val agent: MediationAgent = if (adFormat == 1) {
            InMobiBannerAgent(inMobiPlacementId, this)
        } else {
            InMobiInterstitialAgent(inMobiPlacementId, this)
        }
        // Stored before the main-thread post so that notifyLoaded can compare the agent in a
        // callback against it.
        this.agent = agent
        ThreadHelper.postToMain {
            if (adFormat == 1) {
                (agent as InMobiBannerAgent).preload(request.context, this)
            } else {
                (agent as InMobiInterstitialAgent).preload(request.context, this)
            }
        }
    }

    override fun createAgent(): MediationAgent = agent!!

    fun notifyLoaded(agent: MediationAgent, info: AdMetaInfo) {
        // Ignores callbacks from an agent that a later startRequest has replaced.
        if (this.agent != agent) return
        val status = InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_ERROR)
        ThreadHelper.postToWorker {
            onAgentLoaded(this.agent!!)
        }
    }

    companion object {
        const val defaultCode = 0
    }
}
