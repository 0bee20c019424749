/*
 * Bids through ironSource LevelPlay: startRequest starts a LevelPlay agent for the format and
 * listens for its load. onAgentLoaded turns the loaded ad's info into a network name and a CPM bid
 * that expires ten minutes later. The agent must provide AdInfoProvider data, or the bid fails.
 */
package com.velvovik.adapters.ironsource

import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.mediation.AdData
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.bidding.BidResponse
import com.velvovik.mediation.bidding.BiddingAdBase
import java.util.Locale

internal class IronSourceBidding(
    placementId: String,
    adType: Int,
    data: AdData
) : BiddingAdBase(placementId, adType, data) {

    private var sourceName = "IronSource"

    override fun startRequest(request: BidRequestBuilder) {
        sourceName = "IronSource"
        // Ad types: 1 banner, 2 interstitial, 4 rewarded
        val agent: MediationAgent = when (adFormat) {
            1 -> LevelPlayBannerAgent(placementId)
            2 -> LevelPlayInterstitialAgent(placementId)
            4 -> LevelPlayRewardedAgent(placementId)
            else -> throw NotImplementedError()
        }
        this.agent = agent
        agent.loadListener = this
        agent.beginRequest()
    }

    override fun onAgentLoaded(agent: MediationAgent) {
        if (this.agent != agent) return
        val provider = agent as? AdInfoProvider
        val info = provider?.getAdInfo() ?: return fail("Loaded but ad info is null")
        // Maps the lowercased network reported by ironSource to a display name and passes it back
        // to the agent through setNetwork; an unknown name logs a warning and counts as
        // IronSource.
        val sourceName = when (info.adNetwork.lowercase(Locale.ENGLISH)) {
            "admob" -> "AdMob"
            "adcolony" -> "AdColony"
            "facebook" -> "Facebook"
            "hyprmx" -> "HyprMX"
            "inmobi" -> "InMobi"
            "mintegral" -> "Mintegral"
            "mytarget" -> "myTarget"
            "pangle" -> "Pangle"
            "smaato" -> "Smaato"
            "unityads" -> "Unity"
            "vungle" -> "Vungle"
            "ironsource" -> "IronSource"
            else -> {
                agent.warning("Unknown source ${info.adNetwork.lowercase(Locale.ENGLISH)}")
                "IronSource"
            }
        }
        this.sourceName = sourceName
        provider.setNetwork(sourceName)
        val revenue = info.revenue
        val cpm: Double
        // CPM is revenue times 1000, so a revenue of 0.0025 gives a CPM of 2.5 with accuracy 1.
        if (revenue != null && revenue > 0.0) {
            priceAccuracy = 1
            cpm = revenue * 1000.0
        } else {
            agent.warning("Loaded with unknown price from ${info.adNetwork.lowercase(Locale.ENGLISH)} with encrypted CPM ${info.encryptedCPM}")
            priceAccuracy = 2
            // Without positive revenue, Facebook uses cpmFor for this format. If that is null, or
            // the source is not Facebook, fallbackCpm is used when it is positive, and 0.001
            // otherwise.
            cpm = this.sourceName.takeIf { it == "Facebook" }
                ?.let { BiddingAdBase.cpmFor(adFormat, it) }
                ?: fallbackCpm.takeIf { it > 0.0 } ?: 0.001
        }
        bidResponse = BidResponse(cpm)
        // The bid stays valid for 10 * 60,000 ms, which is ten minutes.
        expireTime = System.currentTimeMillis() + 10 * 60_000
        super.onAgentLoaded(agent)
    }

    override fun isAdCached(): Boolean {
        // Returns false when no agent is set, so createAgent cannot throw here.
        return super.isAdCached() && if (agent == null) false else createAgent().isAdCached()
    }

    override fun createAgent(): MediationAgent = agent!!
}
