/*
 * Runs waterfall passes over units for one ad type on behalf of a MediationController. run walks
 * forward from unitIndex and stops when a unit waits on adapter initialization or starts a
 * request, which is watched by RequestTimeout. Each network has at most one in-flight agent,
 * tracked in processingAgents. Load and fail callbacks either resume the walk or end the pass.
 * advanceOrFinish then spends one retry and reposts the runner through refreshFloor, or asks the
 * controller to select a winner. unitIndex equal to units.size means no pass is in progress.
 */
package com.velvovik.internal.mediation

import android.content.ActivityNotFoundException
import android.content.Context
import android.util.Log
import ads.AdSize
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.BaseAdAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationInitListener
import com.velvovik.mediation.MediationNetwork
import com.velvovik.sdk.base.ThreadHelper
import com.cleversolutions.ads.AdType

internal class WaterfallRunner(
    override val type: AdType,
    val units: Array<BaseAdAgent>,
    var remainingRetries: Int,
    private val controller: MediationController
) : Runnable,
    MediationInitListener,
    AgentsManager,
    AgentLoadListener {

    override val context: Context?
        get() = controller.context

    override val bannerSize: AdSize?
        get() = controller.bidOptions

    /**
     * Keyed by network name. An entry is removed only when the callback comes from the same agent.
     */
    private val processingAgents = HashMap<String, MediationAgent>()
    /**
     * Starting at units.size means a run before refreshFloor goes straight to advanceOrFinish.
     */
    var unitIndex = units.size
    private val requestTimer = RequestTimeout()

    override fun onAgentFailed(agent: MediationAgent) {
        if (processingAgents.isNotEmpty()) {
            val network = (agent.networkInfo as NetworkUnitInfo).network
            if (processingAgents[network] == agent) {
                processingAgents.remove(network)
            }
        }
        // Only the agent the timer watches resumes the walk. Callbacks from other agents just free
        // their network slot.
        if (requestTimer.isCurrentUnit(agent)) {
            requestTimer.cancel()
            run()
        }
    }

    override fun onAgentLoaded(agent: MediationAgent) {
        if (processingAgents.isNotEmpty()) {
            val network = (agent.networkInfo as NetworkUnitInfo).network
            if (processingAgents[network] == agent) {
                processingAgents.remove(network)
            }
        }
        if (requestTimer.isCurrentUnit(agent)) {
            requestTimer.cancel()
        }

        val cpm = agent.cpm
        controller.updateBestCpm(cpm)
        // A load during a pass ends the pass by jumping to the end, so the next retry round starts
        // or a winner is picked. A load after the pass ends only stops loading.
        if (unitIndex < units.size) {
            unitIndex = units.size
            advanceOrFinish(controller)
        } else {
            controller.stopLoading()
        }
    }

    override fun reportError(message: String, unit: BaseAdAgent) {
        ServiceLocator.adapterRegistry
    }

    override fun onUnitFinished(unit: BaseAdAgent) {
        controller.dispatchUnitEvent(unit)
        if (unit.statusCode == 8) {
            controller.startLoading()
        }
    }

    override fun logUnit(message: String, unit: BaseAdAgent) {
        Log.println(
            Log.WARN, "CAS.AI",
            "${controller.typeName} Waterfall [${(unit.networkInfo as NetworkUnitInfo).displayName}] $message"
        )
    }

    private fun createAgent(index: Int, network: MediationNetwork?) {
        val unit = units[index]
        if (network == null) {
            logUnit("Try create agent with lost adapter", unit)
            return
        }
        try {
            // Flags 1, 2 and 4 create banner, interstitial and rewarded agents. Any other flag
            // throws NotImplementedError, which is caught below and sets status 6.
            val newAgent = when(type.toFlag()) {
                1 -> {
                    network.initBanner(unit.networkInfo, controller.bidOptions!!)
                }
                2 -> {
                    network.initInterstitial(unit.networkInfo)
                }
                4 -> {
                    network.initRewarded(unit.networkInfo)
                }
                else -> {
                    throw NotImplementedError()
                }
            }

            newAgent.loadListener = this
            newAgent.log("Agent created", true)
            newAgent.initManager(this, unit.cpm, unit.networkInfo)
            // The new agent replaces the entry in the array, so later passes reuse it.
            units[index] = newAgent
        } catch (notImplemented: NotImplementedError) {
            reportError("Create for not supported format", unit)
            unit.error = "Format not supported"
            unit.statusCode = 6
        } catch (activityNotFound: ActivityNotFoundException) {
            reportError("Init Agent delayed: $activityNotFound", unit)
            unit.error = "Wait of Activity"
            // Status stays 1, so run tries creation again on a later pass.
            unit.statusCode = 1
        } catch (e: Throwable) {
            unit.error = e.localizedMessage.orEmpty()
            logUnit("Create failed: ${unit.error}", unit)
            unit.statusCode = 6
        }
        (unit.networkInfo as NetworkUnitInfo).parsedSettings = null
    }

    private fun advanceOrFinish(controller: MediationController) {
        ServiceLocator.adapterRegistry
        // Each call spends one retry; with 2 left, one remains and the runner is reposted. If an
        // agent is already cached, loading is stopped but the refresh still happens.
        if (remainingRetries > 0) {
            remainingRetries--
            if (findReadyAgent() != null) {
                controller.stopLoading()
            }
            refreshFloor(controller)
        } else {
            controller.selectWinner()
        }
    }

    fun refreshFloor(controller: MediationController) {
        // An ended pass restarts at index 0. Mid-pass, the best cached agent's cpm only raises the
        // floor. Either way, run is posted to the worker thread.
        if (unitIndex >= units.size) {
            unitIndex = 0
            this.controller.typeName
            ServiceLocator.adapterRegistry
        } else {
            findReadyAgent()?.apply {
                controller.updateBestCpm(cpm)
            }
        }
        ThreadHelper.postToWorker(this)
    }

    fun findReadyAgent(): MediationAgent? {
        // Connectivity is read once. The first cached agent in array order wins if there is a
        // connection or it may show offline.
        val hasConnection = ServiceLocator.connectivity.isAvailable()
        for (i in units) {
            if (i is MediationAgent) {
                if (i.isAdCached()) {
                    if (hasConnection || i.isShowWithoutNetwork) {
                        return i
                    }
                    i.log("Ready but show are not allowed without network connection")
                }
            }
        }
        return null
    }

    /**
     * Stops the pass and disposes the units' loaded ads.
     */
    fun release() {
        requestTimer.cancel()
        // With the index at the end, a later run skips the loop.
        unitIndex = units.size
        for (unit in units) {
            if (unit is MediationAgent) unit.safeDisposeAd()
        }
    }

    override fun onMediationInitialized(wrapper: MediationNetwork) {
        run()
    }

    override fun run() {
        if (ServiceLocator.isSuspended(this)) {
            controller.typeName
            return
        }

        while (unitIndex < units.size) {
            val i = units[unitIndex]
            // With remainingRetries 2, units of level 0 and 1 are skipped. As retries fall, lower
            // levels become eligible.
            if ((i.networkInfo as NetworkUnitInfo).level < remainingRetries) {
                unitIndex++
            } else {
                val floor = controller.bestCpm
                // The first eligible unit below a positive floor ends the whole pass. With floor
                // 1.5, a unit at 1.2 stops it.
                if (floor > 0.0 && i.cpm < floor) {
                    reportError("Skipped with floor $floor", i)
                    unitIndex = units.size
                    break
                }
                val network = ServiceLocator.adapterRegistry.findNetwork(
                    (i.networkInfo as NetworkUnitInfo).network
                )
                var needBreak = false
                // A missing adapter or a failed initialization records an error and falls through.
                // createAgent then does nothing, so the unit is finished and skipped. An adapter
                // still initializing pauses the walk, and onMediationInitialized resumes it at the
                // same index.
                if (network == null) {
                    i.error = "Adapter not found"
                    i.statusCode = 5
                    needBreak = false
                } else if (!network.isInitialized) {
                    val error = network.errorMessage
                    if (error == null) {
                        i.error = "Initializing"
                        network.initialize(this)
                        needBreak = true
                    } else {
                        i.error = error
                        needBreak = false
                    }
                }

                if (needBreak) {
                    onUnitFinished(i)
                    return
                }

                if (i.statusCode == 1) {
                    createAgent(unitIndex, network)
                }

                // The entry is still not an agent when creation failed or was skipped.
                val agent = units[unitIndex] as? MediationAgent
                if (agent == null) {
                    onUnitFinished(i)
                    unitIndex++
                    continue
                }
                try {
                    // The finally block also runs on each return inside this try, so
                    // onUnitFinished fires even when the walk pauses here.
                    if (agent.statusCode == 2) {
                        return
                    }

                    if (agent.isRequestAllowed) {
                        if (agent.contentListener != null) {
                            agent.error = "Agent still visible"
                        } else if (agent.isAdCached()) {
                            agent.onRequestSuccess()
                            return
                        } else {
                            val processingKey = (agent.networkInfo as NetworkUnitInfo).network
                            val existsAgent = processingAgents.get(processingKey)
                            // A request starts only if no other agent of the same network is in
                            // flight. The walk then waits for a callback or the timer.
                            if (existsAgent == null || existsAgent == agent) {
                                agent.log("Begin request", true)
                                processingAgents.put(processingKey, agent)
                                requestTimer.start(agent)
                                return
                            } else {
                                agent.error = "Another is already processed"
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // A failure here is reported to the agent, and the walk continues with the
                    // next unit.
                    agent.onRequestFailed(e.toString(), 0, 360000)
                } finally {
                    onUnitFinished(agent)
                }
                unitIndex++
            }
        }

        // Reached when every unit has been walked or the floor ended the pass.
        advanceOrFinish(controller)
    }
}
