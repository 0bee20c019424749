/*
 * Builds and runs ad loading for one ad type, splitting configured networks between bidding and a
 * waterfall. The constructor pairs networks with floors from networksBid and orders them. It turns
 * eligible ones into bidding units and the rest into PlaceholderUnit agents, then gives each group
 * to a BiddingHandler or WaterfallRunner and points the units back at it. startLoading posts a
 * BiddingTask to a worker and refreshes the waterfall floor. selectWinner waits for both sides,
 * then runs the auction or sends loss notices. Empty results reach scheduleRetry, which posts a
 * WeakTask with a growing delay ending in onRetry. release drops the manager, so later loading
 * calls return early.
 */
package com.velvovik.internal.mediation

import android.content.Context
import android.util.Log
import androidx.appcompat.app.y_2
import ads.AdSize2
import com.velvovik.internal.AdsSettings2
import com.velvovik.internal.bidding.BiddingHandler
import com.velvovik.internal.bidding.BiddingNotifier
import com.velvovik.internal.bidding.BiddingTask
import com.velvovik.internal.bidding.CrossMediationUnit
import com.velvovik.internal.impl.AdsManagerImpl
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.BaseAdAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationInternalEvents
import com.velvovik.mediation.bidding.BiddingAdBase
import com.cleversolutions.ads.AdType
import com.velvovik.sdk.base.Cancelable
import com.velvovik.sdk.base.ThreadHelper
import config.AdsConfig
import java.lang.ref.WeakReference

internal open class MediationController(
    val adType: AdType,
    remoteData: AdsSettings2,
    networksBid: FloatArray,
    bidOptions: AdSize2?
) {
    /**
     * When context is null, creating a BiddingTask falls back to ServiceLocator.getAppContext().
     */
    var context: Context? by y_2(null, 19)
    var eventsHandler: MediationInternalEvents.Handler?
            by y_2(null, 19)
    var manager: AdsManagerImpl? = null
    var bestCpm = 0.0
    var timeout: Cancelable? = null
    var retryCount = 0
    /**
     * Holds small integer codes. startLoading sets 4 when the manager is not initialized and 2
     * when the type is disabled, and stopLoading and scheduleRetry set 1 or 2. isReady reports
     * false in state 3 while the AdsConfig init state is 5.
     */
    var state = 0
    val biddingManager: BiddingHandler
    val waterfallManager: WaterfallRunner

    init {
        // Used only in the error log of the first loop; with bidOptions the tag is the type name
        // followed by the string form of bidOptions.
        val mediationTag = if (bidOptions == null) adType.name
        else adType.name + bidOptions

        val sortedNetworks = ArrayList<Pair<NetworkUnitInfo, Float>>()
        if (remoteData.useNetworks) {
            val networks = remoteData.networks
            // Bids are matched to networks by index. Entries past the end of the network list, or
            // at -0.1 and below, are dropped, so networks [A, B, C] with bids [0.5, -1, 2.0, 3.0]
            // keep A at 0.5 and C at 2.0.
            networksBid.forEachIndexed { index, bid ->
                if (index < networks.size && bid > -0.1f) {
                    sortedNetworks.add(Pair(networks[index], bid))
                }
            }
        }
        if (sortedNetworks.size > 1) {
            // Highest floor first, so C at 2.0 precedes A at 0.5; the sort is stable, keeping
            // configured order for equal floors.
            sortedNetworks.sortByDescending {
                it.second
            }
        }

        val biddingList = ArrayList<BiddingAdBase>()
        val adTypeFlag = adType.toFlag()
        // Only used when adTypeFlag is 1, where it evaluates to 9.
        val rewardFlag = adTypeFlag or 8
        // A list iterator lets set() overwrite the current pair's floor with -1f, which marks the
        // network as handled by bidding so the waterfall loop skips it.
        val sortedNetworksIterator = sortedNetworks.listIterator()
        while (sortedNetworksIterator.hasNext()) {
            val (info, _) = sortedNetworksIterator.next()
            val adapter = ServiceLocator.adapterRegistry
                .findNetwork(info.network)
            // Adapters missing from the registry or in state 5 get neither bidding nor, in the
            // second loop, a waterfall slot.
            if (adapter == null || adapter.state == 5) continue
            try {
                // A null parsedSettings throws here. The outer catch only logs, and the floor
                // stays unchanged, so the network can still join the waterfall.
                val mediation = info.parsedSettings!!
                    .optString("mediation")
                if (mediation.isNotEmpty()) {
                    val mediationLowerCase = mediation.lowercase()
                    // The comparison is case-insensitive, so any spelling of cas falls through to
                    // the adapter's own bidding below.
                    if (mediationLowerCase != "cas") {
                        val crossMediationUnit = CrossMediationUnit(
                            adTypeFlag, info, mediationLowerCase
                        )
                        val mediationNetwork = crossMediationUnit.displayName
                        // When the cross-mediation display name equals this network, nothing
                        // migrates and normal bidding setup runs instead.
                        if (mediationNetwork != info.network) {
                            // Migration and connection are caught separately, so a failure in one
                            // still lets the other run and the unit still be recorded.
                            try {
                                adapter.log(
                                    "Migrate to " +
                                            crossMediationUnit.placementId + " mediation"
                                )
                                adapter.migrateToMediation(
                                    mediationNetwork,
                                    adTypeFlag,
                                    info
                                )
                            } catch (tr: Throwable) {
                                Log.e("CAS.AI", "Migrate to mediation: ${tr.javaClass.name}", tr)
                            }
                            try {
                                ServiceLocator.adapterRegistry
                                    .findNetwork(mediationNetwork)
                                    ?.connectToOwnMediation(crossMediationUnit)
                            } catch (tr: Throwable) {
                                Log.e("CAS.AI", "Connect to mediation: ${tr.javaClass.name}", tr)
                            }
                            // Cross-mediation units stay in biddingList only for the waterfall
                            // exclusion check; they are filtered out before BiddingHandler is
                            // built.
                            biddingList.add(crossMediationUnit)
                            sortedNetworksIterator.set(Pair(info, -1f))
                            continue
                        }
                    }
                }
                // The unit is prepared in the registry before the adapter is asked for a bidding
                // unit; a null result leaves the network for the waterfall.
                ServiceLocator.adapterRegistry.prepareUnit(info)
                adapter.initBidding(adTypeFlag, info, bidOptions)?.let {
                    biddingList.add(it)
                    sortedNetworksIterator.set(Pair(info, -1f))
                }
                // For flag 1 a second bidding unit is requested with flag 9 and no bidOptions, so
                // one network can add two units.
                if (adTypeFlag == 1) {
                    adapter.initBidding(rewardFlag, info, null)?.let {
                        biddingList.add(it)
                        sortedNetworksIterator.set(Pair(info, -1f))
                    }
                }
            } catch (tr: Throwable) {
                Log.e("CAS.AI", "$mediationTag [${info.network}] $tr")
            }
        }

        var endlessTargetMode = 0
        var highLevel = 0
        val allowedAgents = ArrayList<BaseAdAgent>()
        for ((info, bid) in sortedNetworks) {
            // Networks already served by bidding carry a negative floor
            if (bid < 0f) continue
            val adapter = ServiceLocator.adapterRegistry.findNetwork(info.network)
            if (adapter == null || adapter.state == 5) continue
            // Such adapters are dropped if any entry of biddingList, cross-mediation units
            // included, names the same network.
            if (!adapter.isWaterfallAllowedWithBidding) {
                val networkName = info.network
                if (biddingList.any { it.network == networkName }) {
                    continue
                }
            }

            // Adapters still in state 1 are validated before their placeholder is queued.
            if (adapter.state == 1) {
                adapter.validateBeforeInit()
            }

            // highLevel becomes the largest level among accepted agents.
            if (info.level > highLevel) {
                highLevel = info.level
            }
            if (endlessTargetMode == 0 && info.network == "PSVTarget") {
                endlessTargetMode = 1
            }
            allowedAgents.add(PlaceholderUnit(info, bid.toDouble()))
        }
        // The endless placeholder is appended last, with a floor of 0.0 and level 12, only when a
        // PSVTarget agent was accepted and the remote setting is non-zero. It is added after
        // highLevel is computed, so its level never raises it, but it does count toward the size
        // check below.
        if (endlessTargetMode != 0
            && remoteData.endlessTargetMode != 0
        ) {
            allowedAgents.add(
                PlaceholderUnit(
                    NetworkUnitInfo(
                        "PSVTarget",
                        "Endless",
                        12
                    ), 0.0
                )
            )
        }
        // Levels are ignored for Rewarded ads and for short waterfalls
        if (adType == AdType.Rewarded || allowedAgents.size < 6) {
            // For example, five agents with a top level of 3 give the runner a level of 0.
            highLevel = 0
        }

        biddingManager = BiddingHandler(
            adType,
            biddingList.filter { it !is CrossMediationUnit }.toTypedArray(),
            this
        )
        waterfallManager = WaterfallRunner(
            adType,
            allowedAgents.toTypedArray(),
            highLevel,
            this
        )

        // Units are pointed at their handler only after both handlers exist, because each handler
        // is constructed from the unit arrays.
        for (unit in biddingManager.units) {
            unit.manager = biddingManager
        }
        for (unit in waterfallManager.units) {
            unit.manager = waterfallManager
        }
    }

    /**
     * The replacement is built from the new settings and takes over this manager before this
     * instance is released. It starts loading if this one was waiting in state 4 for manager
     * initialization, or if the AdsConfig init state is not 5. bidOptions here is the open
     * property, which returns null in this class.
     */
    open fun reloadWith(
        remoteData: AdsSettings2,
        networksBid: FloatArray
    ): MediationController {
        val result = MediationController(
            adType, remoteData, networksBid, bidOptions
        )
        result.manager = this.manager
        if (state == 4 || AdsConfig.getInitState() != 5) {
            result.startLoading()
        }
        release()
        return result
    }

    open val typeName: String
        get() = adType.name

    open val bidOptions: AdSize2?
        get() = null

    /**
     * Returns false without an initialized manager that has the type enabled, or in state 3 when
     * the init state is 5. Otherwise it is true if the manager has a listener, any waterfall agent
     * or bidding unit is ready, or, for Rewarded with isRewardedEnabled, the interstitial
     * controller is ready.
     */
    fun isReady(): Boolean {
        val manager = this.manager ?: return false
        if (!manager.initialized) return false
        val adType = adType
        if (!manager.isTypeEnabled(adType)) return false
        if (state == 3 && AdsConfig.getInitState() == 5) {
            return false
        }
        return manager.listener != null ||
                waterfallManager.findReadyAgent() != null ||
                biddingManager.findReadyUnit() != null ||
                (adType == AdType.Rewarded &&
                        AdsConfig.isRewardedEnabled &&
                        manager.interstitialMediation.isReady())
    }

    fun dispatchUnitEvent(unit: BaseAdAgent) {
        eventsHandler?.onUnitEvent(unit)
    }

    /**
     * bestCpm only rises: from 1.2, a value of 0.8 is ignored and 1.5 replaces it; startLoading
     * and selectWinner reset it to 0.0.
     */
    fun updateBestCpm(cpmValue: Double) {
        if (bestCpm < cpmValue) {
            bestCpm = cpmValue
            logD("CPM updated to $cpmValue")
        }
    }

    /**
     * Once manager is null, startLoading and scheduleRetry return immediately and isReady reports
     * false.
     */
    fun release() {
        timeout?.cancel()
        timeout = null
        manager = null
        biddingManager.release()
        waterfallManager.release()
    }

    /**
     * Any pending retry is cancelled first. Without an initialized manager the controller records
     * state 4 so reloadWith can resume it. With the type disabled it reports no-ads once, the
     * state 2 check suppressing repeats.
     */
    fun startLoading() {
        timeout?.cancel()
        timeout = null
        val manager = manager ?: return
        if (!manager.initialized) {
            state = 4
            return
        }
        if (!manager.isTypeEnabled(adType)) {
            Log.println(
                Log.WARN, "CAS.AI",
                typeName + ": Request was rejected due to a disabled manager."
            )
            if (state != 2) {
                state = 2
                manager.rewardedState!!.onNoAds(ResponseEvent.FLAG_ERROR)
            }
            return
        }

        bestCpm = 0.0
        biddingManager.run {
            // Inside run, state and task resolve to the bidding handler's members. A new
            // BiddingTask starts only when none exists and no unit is mid-request; otherwise the
            // best cached bid seeds bestCpm.
            if (task == null && state.unitRef?.get() == null) {
                // The return below leaves startLoading itself, after the waterfall floor has
                // already been refreshed once.
                if (units.isEmpty()) {
                    logD("No Bidding units for display")
                    waterfallManager.refreshFloor(this@MediationController)
                    return
                }
                logD("Start Bidding Task")
                task = BiddingTask(this, context ?: ServiceLocator.getAppContext())
            } else {
                findBestCachedUnit()?.let {
                    updateBestCpm(it.cpm)
                }
            }
            // Use extra thread for start loading Bidding network.
            task?.let { ThreadHelper.postToWorker(it) }
        }
        waterfallManager.refreshFloor(this)
    }

    /**
     * Retries are skipped while the AdsConfig init state is 5.
     */
    open fun onRetry() {
        if (AdsConfig.getInitState() != 5) {
            startLoading()
        }
    }

    /**
     * With a listener, the state moves to 1 and no-ads is reported unless the state is already 1
     * or 3. Without one, only state 0 moves to 2 and reports. No retry follows when the init state
     * is 5 or there are no units at all.
     */
    open fun scheduleRetry(retryError: Int) {
        val manager = manager ?: return
        val listener = manager.listener
        val stateEvents = manager.rewardedState

        if (listener != null) {
            if (state != 1 && state != 3) {
                state = 1
                stateEvents?.onNoAds(retryError)
            }
        } else if (state == 0) {
            state = 2
            stateEvents!!.onNoAds(retryError)
        }

        if (AdsConfig.getInitState() == 5) {
            return
        }
        if (waterfallManager.units.isEmpty() && biddingManager.units.isEmpty()) {
            return
        }
        timeout?.cancel()
        retryCount++
        val timeout = AdsConfig.requestTimeoutMillis() / 10 * retryCount
        // The delay grows linearly: with a 10000 ms timeout, retries wait 1000, 2000 and 3000 ms;
        // retryCount resets only in stopLoading.
        logVerbose("Schedule retry index: $retryCount in ${timeout}ms")
        // WeakTask holds the controller weakly, so a collected controller is simply not retried.
        this.timeout = ThreadHelper.postToWorkerDelayed(
            timeout,
            WeakTask(0, WeakReference(this))
        )
    }

    /**
     * Clears the retry chain and reports no-ads once unless the state is already 1 or 3.
     */
    open fun stopLoading() {
        timeout?.cancel()
        timeout = null
        retryCount = 0
        if (state != 1 && state != 3) {
            state = 1
            manager?.rewardedState?.onNoAds(ResponseEvent.FLAG_ERROR)
        }
    }

    /**
     * Returns early while bidding is running or a bidding unit is mid-request, and while
     * waterfallManager.unitIndex has not passed the last agent; only then are results compared.
     */
    fun selectWinner() {
        if (biddingManager.task != null || biddingManager.state.unitRef?.get() != null) {
            logVerbose("Bidding task still in progress")
            return
        }

        if (waterfallManager.unitIndex < waterfallManager.units.size) {
            logVerbose("Nothing to select because Waterfall still load.")
            return
        }

        bestCpm = 0.0
        val bidding = biddingManager.findBestCachedUnit()
        val waterfall = waterfallManager.findReadyAgent()
        // A lone bid is auctioned whatever its CPM.
        if (bidding != null && waterfall == null) {
            logD("Only Bid was found ${bidding.cpm}")
            biddingManager.runAuction(bidding, null)
        } else if (bidding != null && waterfall != null) {
            val bidCpm = bidding.cpm
            val waterfallCpm = waterfall.cpm
            // The bid wins only when positive and strictly higher: a bid of 2.0 against a
            // waterfall of 2.0 picks the waterfall, as does any bid of 0.
            if (bidCpm > 0 && waterfallCpm < bidCpm) {
                logD("Selected Bid with CPM: $bidCpm")
                biddingManager.runAuction(bidding, waterfall)
            } else {
                logD("Selected Waterfall with CPM: ${waterfall.cpm}")
                // Every bidding unit receives a loss notice with code 103 carrying the winning
                // waterfall CPM and network, then loading stops.
                BiddingNotifier(
                    biddingManager,
                    null,
                    103,
                    waterfall.cpm,
                    waterfall.network
                ).sendLossNotices(biddingManager.units)
                stopLoading()
            }
        } else if (waterfall != null) {
            logD("Only Waterfall was found ${waterfall.cpm}")
            BiddingNotifier(
                biddingManager,
                null,
                103,
                waterfall.cpm,
                waterfall.network
            ).sendLossNotices(biddingManager.units)
            stopLoading()
        } else {
            logD("Not Found Winner among any agents")
            // The retry reason is the highest errorCode among MediationAgent waterfall units, so
            // errors 2 and 6 give 6, with 3 used when none is above 0.
            var errorCode = 0
            for (unit in waterfallManager.units) {
                if (unit is MediationAgent) {
                    if (errorCode < unit.errorCode) {
                        errorCode = unit.errorCode
                    }
                }
            }
            if (errorCode > 0) {
                scheduleRetry(errorCode)
            } else scheduleRetry(3)
        }
    }

    /**
     * All three log helpers prefix the message with typeName, which subclasses may override.
     */
    fun logD(message: String) {
        Log.d("CAS.AI", "$typeName $message")
    }

    fun logVerbose(message: String) {
        Log.v("CAS.AI", "$typeName $message")
    }

    fun logE(message: String) {
        Log.e("CAS.AI", "$typeName $message")
    }
}
