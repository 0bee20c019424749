/*
 * Coordinates the bidding units of one ad format and the content load of the auction winner.
 * compare orders units by sortingCpm from high to low, and BiddingTask walks them in that order.
 * After bidding, runAuction prices the win and sends the notice, and loadContent binds the
 * winner's agent with this handler as its load listener. onAgentLoaded and onAgentFailed then
 * cancel the shared RequestTimeout, settle the units and tell the controller to stop or restart
 * loading.
 */
package com.velvovik.internal.bidding

import android.content.Context
import android.util.Log

import com.velvovik.internal.mediation.AgentLoadListener
import com.velvovik.internal.mediation.AgentsManager
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.mediation.RequestTimeout
import com.velvovik.internal.mediation.WeakTask
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.BaseAdAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.sdk.base.ThreadHelper
import com.velvovik.mediation.bidding.BiddingAdBase
import com.cleversolutions.ads.AdType
import ads.AdSize2

import java.lang.ref.WeakReference
import java.util.Comparator

/**
 * Manages the bidding units of one ad format.
 * Loads the content of the winning unit and sends auction notices.
 *
 * @param adType The format of the ad.
 * @param units The bidding units.
 * @param controller A [MediationController].
 */
internal class BiddingHandler(
    override val type: AdType,
    @JvmField val units: Array<BiddingAdBase>,
    val controller: MediationController
) : AgentsManager, AgentLoadListener, Comparator<BiddingAdBase> {

    /**
     * The running BiddingTask; a task that finishes while no longer stored here only logs and does
     * not select a winner.
     */
    var task: BiddingTask? = null
    /**
     * Timeout for the winner's content load; loadContent starts it, and a load, a failure or
     * release cancels it.
     */
    val state = RequestTimeout()

    override val context: Context?
        get() = controller.context

    val logTag: String
        get() = controller.typeName + " Bidding"

    override val bannerSize: AdSize2?
        get() = controller.bidOptions

    /**
     * Reversed arguments give descending order: sortingCpm 3.0 sorts before 1.5.
     */
    override fun compare(o1: BiddingAdBase, o2: BiddingAdBase): Int {
        return o2.sortingCpm.compareTo(o1.sortingCpm)
    }

    override fun onUnitFinished(unit: BaseAdAgent) {
        controller.dispatchUnitEvent(unit)
    }

    override fun logUnit(message: String, unit: BaseAdAgent) {
        Log.println(Log.WARN, "CAS.AI", "$logTag [" + unit.network + "] " + message)
    }

    override fun reportError(message: String, unit: BaseAdAgent) {
    }

    override fun onAgentLoaded(agent: MediationAgent) {
        logTag + " [${agent.network}] Loaded"
        state.cancel()
        // The listener is dropped so later callbacks from this agent no longer reach the handler,
        // and the units then get loss notices built from the winner's cpm and network.
        agent.loadListener = null
        val winner = units.firstOrNull { it.agent == agent }
        if (winner != null) {
            BiddingNotifier(this, winner, 102, winner.cpm, winner.network).sendLossNotices(units)
        }
        controller.stopLoading()
    }

    override fun onAgentFailed(agent: MediationAgent) {
        logTag + " [${agent.network}] Failed to load"
        state.cancel()
        val winner = units.firstOrNull { it.agent == agent }
        agent.loadListener = null

        if (winner != null) {
            // When statusCode is 4, the winner is set back as the agent's listener and is told of
            // a timeout rather than a failure.
            if (agent.statusCode == 4) {
                agent.loadListener = winner
                winner.onRequestTimeout()
            } else {
                winner.onRequestFailed(
                    agent.error,
                    agent.errorCode,
                    360000
                )
            }
        }
        controller.startLoading()
    }

    /**
     * Stops the bidding and drops the units' bids.
     */
    fun release() {
        // Clearing task makes a still-running BiddingTask end without calling selectWinner.
        task = null
        state.cancel()
        for (unit in units) {
            unit.agent?.safeDisposeAd()
            unit.clearBid()
        }
    }

    internal fun runAuction(winner: BiddingAdBase, secondBid: MediationAgent?) {
        // A set cancelable means the expiry timer is already posted, so the win notice is skipped
        // and the content loads directly.
        if (winner.cancelable == null) {
            // The bid expires after 30 minutes
            winner.expireTime = System.currentTimeMillis() + 1800000
            winner.cancelable = ThreadHelper.postToWorkerDelayed(1800000, WeakTask(1, WeakReference(winner)))
        } else {
            loadContent(winner)
            return
        }

        // Clearing price: with a winner cpm of 2.0 and a second bid of 1.0 it starts at 1.0 + 0.1
        // * 1.0 = 1.1. Another unit at 1.5, strictly between, raises it to 1.5. With no such price
        // it stays 0 and becomes 80% of the winner, 1.6.
        var secondCpm = 0.0
        var network = ""
        if (secondBid != null) {
            network = secondBid.network
            secondCpm = secondBid.cpm
            secondCpm += (winner.cpm - secondCpm) * 0.1
        }
        for (unit in units) {
            if (unit == winner) continue
            if (secondCpm < unit.cpm && unit.cpm < winner.cpm) {
                secondCpm = unit.cpm
                network = unit.network
            }
        }
        if (secondCpm < 0.0001) {
            secondCpm = winner.cpm * 0.8
        }

        logTag + " send win notify to ${winner.network}"
        BiddingNotifier(this, winner, 0, secondCpm, network).sendNotice(winner)
    }

    fun loadContent(winner: BiddingAdBase) {
        try {
            // Reuses the unit's agent or creates one; the listener is set before the status checks
            // so that every outcome reports here.
            val content = winner.agent ?: winner.createAgent()
            winner.bindAgent(content, this)
            content.loadListener = this
            if (content.statusCode == 2) {
                logTag + " Load content ${winner.network} already loading"
            } else if (content.isAdCached()) {
                logTag + " Calling loaded after bind ${winner.network}"
                // An ad that is already cached finishes at once through the same path as a normal
                // load.
                onAgentLoaded(content)
            } else {
                logTag + " Calling load content ${winner.network}"
                state.start(content)
            }
        } catch (e: Throwable) {
            logUnit("Load content failed: $e", winner)
            winner.onRequestFailed(
                e.toString(),
                0,
                360000
            )
            controller.dispatchUnitEvent(winner)
            controller.startLoading()
        }
    }

    /**
     * Picks the highest-cpm unit whose agent is also cached and is either online or allowed to
     * show offline; on equal cpm the later unit wins.
     */
    internal fun findReadyUnit(): BiddingAdBase? {
        val isOnline = ServiceLocator.connectivity.isOnline
        var bestUnit: BiddingAdBase? = null
        for (unit in units) {
            if (!unit.isAdCached()) continue
            if (bestUnit != null && bestUnit.cpm > unit.cpm) continue
            val agent = unit.agent
            if (agent != null && agent.isAdCached()) {
                if (isOnline || agent.isShowWithoutNetwork) {
                    bestUnit = unit
                } else {
                    agent.log("Ready but show are not allowed without network connection")
                }
            }
        }
        return bestUnit
    }

    fun findBestCachedUnit(): BiddingAdBase? {
        var best: BiddingAdBase? = null
        for (unit in units) {
            // Checks only the unit's cache, not the agent or connectivity; ties go to the later
            // unit.
            if (unit.isAdCached() && (best == null || !(best.cpm > unit.cpm))) {
                best = unit
            }
        }
        return best
    }

    fun onUnitCached(unit: BiddingAdBase) {
        onUnitFinished(unit)

        val task = task
        if (task != null) {
            // The task is posted again so bidding goes on; if its builder is busy with this unit,
            // that request is cancelled.
            ThreadHelper.postToWorker(task)
            if (task.state.isCurrentUnit(unit)) {
                task.state.cancel()
            } else {
                task.manager?.logTag + " Cached ${unit.network}"
            }
        }
    }
}
