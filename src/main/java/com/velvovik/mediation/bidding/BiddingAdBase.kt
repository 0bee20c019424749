package com.velvovik.mediation.bidding

import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.bidding.BiddingHandler
import com.velvovik.internal.mediation.AgentLoadListener
import com.velvovik.internal.mediation.AgentsManager
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BaseAdAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.sdk.base.Cancelable

/**
 * One network's bidding unit for a format (adFormat 1 banner, 2 interstitial, 4 rewarded): it asks
 * for a bid, holds it until the auction, and on a win makes the agent that loads the ad.
 */
abstract class BiddingAdBase(
    placementId: String,
    @JvmField val adFormat: Int,
    data: AdData
) : BaseAdAgent(placementId, data), AgentLoadListener {

    /**
     * The agent that loads and shows the bid's ad.
     */
    var agent: MediationAgent? = null

    var winner: MediationAgent?
        get() = agent
        set(value) {
            agent = value
        }

    var bidResponse: BidResponse? = null

    var requestId: String? = null

    /**
     * When the bid stops being valid, in milliseconds since the epoch; 0 until it won.
     */
    var expireTime = 0L

    var cancelable: Cancelable? = null

    /**
     * The last price this unit bid; units are asked for bids from the highest down.
     */
    var sortingCpm = 0.0

    override val cpm: Double
        get() = bidResponse?.price ?: 0.0

    /**
     * Asks the network for a bid; the answer comes back through onBidLoaded or onRequestFailed.
     */
    internal abstract fun startRequest(request: BidRequestBuilder)

    abstract fun createAgent(): MediationAgent

    open fun isAdCached(): Boolean = bidResponse != null && statusCode == 0

    open fun getAdMarkup(): String? = bidResponse?.adM

    internal fun bindAgent(agent: MediationAgent, manager: AgentsManager) {
        this.agent = agent
        agent.initManager(manager, cpm, networkInfo)
    }

    /**
     * Tells the network the auction's result. By default a win is confirmed and a loss drops the
     * bid.
     */
    open fun handleNotice(notice: BidNotice) {
        if (notice.isWin) notice.confirm() else clearBid()
    }

    open fun clearBid() {
        bidResponse = null
        cancelable?.cancel()
        cancelable = null
        expireTime = 0L
        agent?.safeDisposeAd()
        agent = null
    }

    fun clear() = clearBid()

    /**
     * The won ad is being shown: its expiry no longer applies.
     */
    internal fun commitWinner(agent: MediationAgent, manager: AgentsManager) {
        cancelable?.cancel()
        cancelable = null
        agent.manager = manager
    }

    /**
     * State 2: the bid expired and is dropped.
     */
    fun setState(state: Int) {
        if (state == 2) clearBid()
    }

    fun fail(message: String) {
        onRequestFailed(message, 3, -1)
    }

    /**
     * The bid arrived (bidResponse is set): the unit is cached and the bidding moves on.
     */
    fun onBidLoaded() {
        error = ""
        statusCode = 0
        sortingCpm = cpm
        onBidFinished()
    }

    internal fun onRequestFailed(message: String, code: Int, errorDelay: Int) {
        bidResponse = null
        setErrorDelay(message, errorDelay)
        log("Bid failed: $message ($code)")
        onBidFinished()
    }

    override fun onRequestTimeout() {
        super.onRequestTimeout()
        onBidFinished()
    }

    private fun onBidFinished() {
        val handler = manager as? BiddingHandler ?: return
        handler.onUnitCached(this)
    }

    /**
     * An agent-based bid: the ad itself loaded, and bidResponse carries its price.
     */
    override fun onAgentLoaded(agent: MediationAgent) {
        if (agent != this.agent) return
        if (bidResponse == null) bidResponse = BidResponse(agent.cpm)
        onBidLoaded()
    }

    override fun onAgentFailed(agent: MediationAgent) {
        if (agent != this.agent) return
        onRequestFailed(agent.error, agent.errorCode, -1)
    }

    fun log(message: String) {
        manager?.log(message, this)
    }

    companion object {
        /**
         * How long a won bid stays valid.
         */
        const val expireDelay = 1800000L
    }
}
