package com.velvovik.mediation.bidding

import com.velvovik.internal.bidding.BidRequestBuilder
import com.velvovik.internal.bidding.BiddingHandler
import com.velvovik.internal.mediation.AgentLoadListener
import com.velvovik.internal.mediation.AgentsManager
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BaseAdAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.internal.services.BaseEventReporter
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.Cancelable
import com.velvovik.sdk.base.ThreadHelper
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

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

    val isExpired: Boolean
        get() = expireTime != 0L && expireTime < System.currentTimeMillis()

    /**
     * The price of a loaded ad whose network tells none: the eCPM the settings give this unit's
     * network for its format.
     */
    val fallbackCpm: Double
        get() = cpmFor(adFormat, network)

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
     * Tells the network the auction's result: a win is confirmed (and an OpenRTB bid's win URL
     * called with the price), a loss calls its loss URL with the reason and drops the bid.
     */
    open fun handleNotice(notice: BidNotice) {
        val bid = bidResponse
        if (notice.isWin) {
            bid?.buildNoticeUrl("nurl", bid.adM, notice.price, 0)?.let { callNotify(it, null) }
            notice.confirm()
        } else {
            bid?.buildNoticeUrl("lurl", bid.adM, notice.price, notice.reason)?.let { callNotify(it, null) }
            clearBid()
        }
    }

    /**
     * Posts an OpenRTB bid request to the network's endpoint; its answer is the bid. The
     * cas.bid.endpoint setting (a system property) points every endpoint at another host.
     */
    fun sendRequest(url: String, body: String) {
        ThreadHelper.executor.execute {
            val result = try {
                http(url, body)
            } catch (e: Throwable) {
                BaseEventReporter(0, null, e)
            }
            ThreadHelper.postToWorker {
                val content = result.body()
                when {
                    result.error != null -> onRequestFailed(result.error.toString(), 2, -1)
                    result.code == 204 || content.isNullOrEmpty() -> onRequestFailed("No bid", 3, -1)
                    result.code != 200 -> onRequestFailed("Bid response code ${result.code}", 0, -1)
                    else -> try {
                        val json = JSONObject(content)
                        val bid = json.getJSONArray("seatbid").getJSONObject(0)
                            .getJSONArray("bid").getJSONObject(0)
                        bidResponse = BidResponse(json, bid)
                        onBidLoaded()
                    } catch (e: Throwable) {
                        onRequestFailed("Invalid bid response: $e", 0, -1)
                    }
                }
            }
        }
    }

    /**
     * Calls a notice URL of the bid; the notice, when given, gets the answer.
     */
    fun callNotify(url: String, notice: BidNotice?) {
        ThreadHelper.executor.execute {
            val result = try {
                http(url, null)
            } catch (e: Throwable) {
                BaseEventReporter(0, null, e)
            }
            notice?.let { ThreadHelper.postToWorker { it.onNoticeResponse(result) } }
        }
    }

    private fun http(url: String, body: String?): BaseEventReporter {
        var target = url
        System.getProperty("cas.bid.endpoint")?.let { endpoint ->
            val parsed = URL(url)
            target = endpoint.trimEnd('/') + parsed.file
        }
        val connection = URL(target).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 2000
            connection.readTimeout = 2000
            if (body != null) {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            val code = connection.responseCode
            val content = (if (code < 400) connection.inputStream else connection.errorStream)
                ?.bufferedReader()?.use { it.readText() }
            return BaseEventReporter(code, content, null)
        } finally {
            connection.disconnect()
        }
    }

    open fun clearBid() {
        bidResponse = null
        cancelable?.cancel()
        cancelable = null
        expireTime = 0L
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
     * State 2: the bid expired; its loaded ad is disposed and the bid dropped.
     */
    fun setState(state: Int) {
        if (state == 2) {
            agent?.safeDisposeAd()
            clearBid()
        }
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

        /**
         * The eCPM the settings give a network for a format (1 banner, 2 interstitial, 4 rewarded);
         * 0 for a network not in the build.
         */
        fun cpmFor(adFormat: Int, network: String): Double {
            val index = when (adFormat) { 1 -> 0; 2 -> 1; else -> 2 }
            return ServiceLocator.adapterRegistry.findNetwork(network)?.adTypeECPM?.get(index)?.toDouble() ?: 0.0
        }
    }
}
