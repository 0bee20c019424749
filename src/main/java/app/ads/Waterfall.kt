/*
 * Runs one mediation waterfall for a placement. The constructor copies its configuration from a
 * WaterfallState and builds one WaterfallEntry per network, each with an adapter from the shared
 * pool and a shared "not yet requested" result. It also exposes an iterator over those entries.
 * checkEntry screens an entry by adapter start, frequency cap and fetch support, then either
 * answers it with a failure or passes it to startFetch, which calls the adapter and attaches
 * completion and timeout listeners on the executor. finish marks the waterfall completed and turns
 * each entry's current result into the NetworkResult list set on resultFuture.
 */
package app.ads

import android.os.Handler
import android.os.Message
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.a
import com.fyber.fairbid.common.concurrency.ResultForwarder as b_2
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.RequestStatus
import com.fyber.offerwall.m0_2
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class Waterfall(state: WaterfallState) {

    /**
     * Ordered like state.networks; filled only by the init block, and read by finish and toString.
     */
    @JvmField val entries = mutableListOf<WaterfallEntry>()
    /**
     * Set to true at the start of finish and never cleared in this class.
     */
    @JvmField val completed = AtomicBoolean(false)

    @JvmField val placement = state.placement
    val networkModels = state.networks
    val adapterPool = state.adapterPool
    val concurrency = state.attempt
    val executor = state.executor
    val mediationRequest = state.request
    val frequencyCapper = state.observer
    val clock = state.clock
    val analyticsReporter = state.iterator
    val resultFactory = state.result
    val callback = state.fetchPolicy

    /**
     * Completed at most once by finish with one NetworkResult per entry.
     */
    val resultFuture = SettableFuture.create<List<NetworkResult>>()

    /**
     * Assigned at the end of init, after every entry has been added, because adding to the list
     * afterwards would invalidate the iterator.
     */
    lateinit var iterator: Iterator<WaterfallEntry>

    /**
     * Builds the event and posts it to the main-thread event bus handler only when receivers exist
     * for message code 16, so status reports cost nothing without listeners.
     */
    fun reportState(entry: WaterfallEntry, status: RequestStatus) {
        if (EventBus.hasReceivers(16)) {
            val networkModel = entry.networkModel
            val event = NetworkRequestInfoEvent(
                status, networkModel.name, networkModel.instanceId
            )
            val handler: Handler = EventBus.eventBusMainThread
            val message: Message = handler.obtainMessage(16)
            message.obj = event
            handler.sendMessage(message)
        }
    }

    /**
     * Checks run in a fixed order: adapter started, frequency cap, then fetch support. Each
     * rejection delivers a failure FetchResult to the entry, reports it to analytics, posts the
     * matching status and returns; only an entry that passes all three reaches startFetch.
     */
    fun checkEntry(entry: WaterfallEntry, synchronous: Boolean) {

        val networkModel = entry.networkModel
        val networkName = networkModel.name
        // Posted before any check, so a rejected entry is seen as REQUESTING followed by its
        // failure status.
        reportState(entry, RequestStatus.REQUESTING)

        Logger.debug("Waterfall - checking entry: $networkName")

        val demand = entry.networkModel
        // an adapter whose start has not completed yet is not rejected here
        val started = entry.adapter?.run {
            // A null adapter falls through to false and is rejected here as not started.
            !adapterStarted.isDone || com.fyber.fairbid.common.concurrency.a.a(
                adapterStarted, false
            ) as Boolean
        } ?: false
        if (!started) {
            Logger.debug("Waterfall - $networkName - Rejected, adapter failed to start")
            // This network is not ready, so we automatically respond with: FetchFailure.ADAPTER_NOT_STARTED
            entry.deliverResult(
                FetchResult(
                    System.currentTimeMillis(), FetchFailure.ADAPTER_NOT_STARTED
                )
            )
            analyticsReporter.reportAdapterNotStarted(
                mediationRequest, demand, adapterPool.startFailureReasons.getValue(networkName)
            )
            reportState(entry, RequestStatus.ADAPTER_ERROR)
            return
        }

        // When the check against frequencyCapper returns true, the entry is answered CAPPED
        // without contacting the adapter.
        if (networkModel.a(frequencyCapper)) {
            Logger.debug("Waterfall - $networkName - Ad fetch not allowed for network: \"${networkName}\"")
            entry.deliverResult(
                FetchResult(
                    System.currentTimeMillis(), FetchFailure.CAPPED
                )
            )

            analyticsReporter.reportTpnFetchCapped(
                mediationRequest, demand
            )
            reportState(entry, RequestStatus.CAPPED)
            return
        }

        val adapter = entry.adapter
        val options = FetchOptions.Builder(
            networkName, placement.adType, callback
        )
        options.networkInstanceId = networkModel.instanceId
        options.placement = placement
        options.requestId = mediationRequest.requestId
        options.isHybridSetup = entry.networkModel.m.get(
            "is_hybrid_setup", false
        )
        // Banner sizing options are copied from the request only for banner placements.
        if (placement.adType == Constants.AdType.BANNER) {
            options.internalBannerOptions = mediationRequest.internalBannerOptions
        }
        val fetchOptions = FetchOptions(options, null)
        // The adapter cannot be null here, because a null adapter was already rejected by the
        // start check.
        if (!adapter!!.isFetchSupported(fetchOptions)) {
            val adTypeLabel = AdTypeLabels.getAdTypeLabel(fetchOptions)
            val errorMessage = String.format(
                Locale.ENGLISH,
                "The %s adapter does not support %s yet.",
                adapter.marketingName,
                adTypeLabel
            )
            Logger.debug("Waterfall - $networkName does not support $adTypeLabel yet.")
            entry.deliverResult(
                resultFactory.a(
                    FetchFailure(
                        RequestFailure.UNSUPPORTED_AD_TYPE, errorMessage
                    )
                )
            )
            // If the adapter supports the ad type in general, the rejection is blamed on the
            // banner size; for example, a banner request to an adapter listing BANNER reports
            // "Unsupported banner size".
            val unsupportedBannerSize =
                adapter.allAdTypeCapabilities.contains(fetchOptions.adType)
            val reason =
                if (unsupportedBannerSize) "Unsupported banner size" else "Unsupported ad type"
            analyticsReporter.reportUnsupportedAdType(
                mediationRequest, demand, reason
            )
            reportState(entry, RequestStatus.UNSUPPORTED_AD_TYPE)
            return
        }
        startFetch(
            entry, adapter, fetchOptions, synchronous
        )
    }

    fun startFetch(
        entry: WaterfallEntry,
        adapter: NetworkAdapter,
        options: FetchOptions,
        synchronous: Boolean
    ) {
        val networkModel = entry.networkModel

        // The attempt is reported before adapter.fetch is called, so it is counted even if the
        // fetch later fails.
        analyticsReporter.reportTpnFetchAttempt(
            mediationRequest, networkModel
        )
        val fetchRequest = adapter.fetch(options)
        // Kept on the entry so that finish can later read fromCache and timeoutMillis for timeout
        // reporting.
        entry.fetchRequest = fetchRequest
        val fetchFuture = fetchRequest.resultFuture
        // The completion listener is attached on both the cached and the uncached path.
        fetchFuture.addListener(
            FetchCompletionListener(
                this, synchronous, entry, fetchRequest
            ), executor
        )
        // Cached fetches get no timer; one that has not resolved yet counts as timed out.
        if (fetchRequest.fromCache) {
            if (!fetchFuture.isDone) {
                entry.deliverResult(
                    FetchResult(
                        System.currentTimeMillis(), FetchFailure.TIMEOUT
                    )
                )
            }
        } else {
            // loadTimeout is taken as seconds; a value of 10 gives a ten-second limit on the
            // signal future.
            val timeoutValue = entry.networkModel.loadTimeout()
            val unit = TimeUnit.SECONDS
            // The timeout is applied to a separate future, completed from a listener on
            // fetchFuture, rather than to the adapter's future itself.
            val signal = SettableFuture.create<FetchResult>().also {
                fetchFuture.addListener(
                    b_2(fetchFuture, it), executor
                )
            }
            a.a(
                signal, executor, timeoutValue, unit
            ).addListener(
                WaterfallFetchListener(
                    this, entry
                ), executor
            )
        }
    }

    /**
     * If resultFuture is already done, a repeated call only sets the flag and builds nothing.
     */
    fun finish() {
        completed.set(true)
        if (!resultFuture.isDone) {
            // convert FetchResults to NetworkResults
            val networkResults = ArrayList<NetworkResult>(entries.size)
            for (entry in entries) {
                // An entry that was never fetched still holds the shared "not yet requested"
                // result from init, so it appears in the list as well.
                val result = entry.fetchResult
                val builder = NetworkResult.Builder(
                    result, entry.networkModel, entry.adapter, mediationRequest.requestId
                )
                builder.setCpm(entry.networkModel.i)
                builder.setPricingValue(entry.networkModel.j)
                val adapter = entry.adapter
                if (adapter != null) {
                    builder.setDemandSource(adapter.marketingName)
                }
                networkResults.add(builder.build())

                // take the chance and report TPN fetches that timed out
                if (result.fetchFailure != null && result.fetchFailure.errorType == RequestFailure.TIMEOUT) {
                    val now = System.currentTimeMillis()
                    val fetchRequest = entry.fetchRequest
                    // The reported value is the current time minus the request's timeoutMillis;
                    // for example, 5_000 minus 2_000 gives 3_000.
                    val timeoutMs = now - (fetchRequest?.timeoutMillis ?: 0L)
                    // True only when the entry's fetch request came from cache, and false when it
                    // has no fetch request.
                    val suggestedLoadUsed = fetchRequest?.fromCache ?: false
                    analyticsReporter.reportTpnFetchTimeout(
                        mediationRequest, entry.networkModel, timeoutMs, suggestedLoadUsed
                    )
                }
            }
            resultFuture.set(networkResults)
        }
    }

    /**
     * Prints each entry followed by a newline and a tab, or "+-- None" when there are no entries.
     */
    override fun toString(): String {
        val sb = StringBuilder("\nWaterfall Mediation Networks:\n")
        if (entries.isEmpty()) {
            sb.append("\t+-- None")
        } else {
            for (entry in entries) {
                sb.append(entry).append("\n\t")
            }
        }
        return sb.toString()
    }

    /**
     * Placed after all property initializers, so resultFactory, networkModels and adapterPool are
     * already set when this block runs.
     */
    init {
        // One failure result is built once and shared as the starting result of every entry.
        val notYetRequested = resultFactory.a(
            FetchFailure(
                RequestFailure.NOT_YET_REQUESTED, "Not yet requested"
            )
        )
        // set up waterfall entries
        networkModels.forEach { network ->
            val adapter = synchronized(adapterPool) { adapterPool.getAdapter(network.name, true) }
            val entry = WaterfallEntry(
                adapter, network, notYetRequested, resultFactory
            )
            // Each entry gets a WaterfallFetchListener bound to this waterfall and to that entry.
            entry.fetchListener = WaterfallFetchListener(
                this, entry
            )
            entries.add(entry)
        }
        iterator = entries.iterator()
    }
}
