/*
 * Wraps one NetworkAdapter. On construction it sorts the placements already known, registers
 * callback on the shared executor for later placement updates, and publishes test mode info.
 * loadPlacement records the attempt and fetches through the adapter, or waits until the loaded
 * future is done. showPlacement builds a test-suite MediationRequest plus session and show objects
 * and passes them to adapter.show. The three placement lists are written here only by
 * categorizePlacements, which replaces them as a whole.
 */
package app.ads

import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.concurrency.ExecutorPool
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ScheduledThreadPoolExecutor
import app.ads.EventRouter as PlacementManagerCallback

/**
 * This class holds a NetworkAdapter and categorizes the placements served
 * through it into standard, programmatic and additional ones, publishing
 * each list on the event bus.
 */
class AdapterPlacementManager(
    val adapter: NetworkAdapter,
    val sdkConfiguration: AdConfig2
) {
    val clock = e_2.a.c().clockHelper
    val screenUtils = e_2.a.c().screenUtils
    var standardPlacements = listOf<PlacementMetadata>()
    var programmaticPlacements = listOf<PlacementMetadata>()
    /**
     * Null until categorizePlacements runs; init runs it first, so the !! in loadPlacement holds
     * once construction has finished.
     */
    var additionalPlacements: ArrayList<PlacementMetadata>? = null
    var testModeInfo: Pair<*, *>? = null
    val executor: ScheduledThreadPoolExecutor = ExecutorPool.getInstance()
    val callback = PlacementManagerCallback(this, 1)

    /**
     * Properties above are initialized in declaration order before this block, so executor and
     * callback already exist when the listener is registered.
     */
    init {
        categorizePlacements(e_2.a.n().placements)
        e_2.a.n().addPlacementsListener(executor, callback)
        sendTestModeUpdate()
    }

    /**
     * Load an ad for a specified placement
     */
    fun loadPlacement(metadata: PlacementMetadata, bannerOptions: InternalBannerOptions?): SettableFuture<*> {

        // Non-banner types report a load here and a show in showPlacement, while banners report
        // their show at load time, so each type gets one show report.
        if (metadata.type != AdType.BANNER) {
            e_2.b.a().reportNetworkAdLoad(adapter.canonicalName, metadata.instanceId)
        } else {
            e_2.b.a().reportNetworkAdShow(adapter.canonicalName, metadata.instanceId)
        }

        // Standard and additional placements fetch right away; anything else waits for the
        // loaded future, and fetches once it has completed.
        if (standardPlacements.contains(metadata) || additionalPlacements!!.contains(metadata) ||
            e_2.b.k().loadedFuture.isDone
        ) {
            val fetchOptionsBuilder = FetchOptions.Builder(adapter.canonicalName, metadata.type, screenUtils)
            fetchOptionsBuilder.networkInstanceId = metadata.instanceId
            fetchOptionsBuilder.internalBannerOptions = bannerOptions
            // The adapter's result future is returned directly, so callers see the fetch outcome
            // without an extra wrapper.
            return adapter.fetch(FetchOptions(fetchOptionsBuilder, null)).resultFuture
        } else {
            // the placement is not known yet: fetch once the loaded future completes
            return SettableFuture.create<Any?>().also { future ->
                e_2.b.k().loadedFuture.addListener(
                    Runnable {
                        // By now loadedFuture is done, so this recursive call takes the direct
                        // fetch branch instead of deferring again.
                        val result = loadPlacement(metadata, bannerOptions)
                        // get() runs inside a listener of the same future, after it has completed,
                        // so it does not block the executor thread.
                        result.addListener(Runnable { future.set(result.get()) }, executor)
                    },
                    executor
                )
            }
        }
    }

    /**
     * Show placement, given the PlacementData fields we have
     */
    fun showPlacement(metadata: PlacementMetadata): AdDisplay {
        val request = MediationRequest(
            metadata.type,
            metadata.placement.id
        )
        // Marks the request as coming from the test suite before it is wrapped in the session
        // info.
        request.setTestSuiteRequest()
        // Both timestamps are taken from the wall clock at nearly the same moment, since the show
        // starts right away.
        val sessionInfo = AdSessionInfo(
            metadata.placement,
            metadata.adUnit,
            request,
            System.currentTimeMillis(),
            System.currentTimeMillis()
        )
        val showCreative = PlacementShow(
            sessionInfo,
            System.currentTimeMillis(),
            clock,
            executor,
            null
        )

        if (metadata.type != AdType.BANNER) {
            e_2.b.a().reportNetworkAdShow(adapter.canonicalName, metadata.instanceId)
        }

        return adapter.show(metadata.type, metadata.instanceId, showCreative)
    }

    fun sendTestModeUpdate() {
        // Nothing is stored or sent unless the adapter is initialized and reports test mode info,
        // so testModeInfo keeps its earlier value otherwise.
        if (adapter.testModeInfo != null && adapter.isInitialized) {
            testModeInfo = adapter.testModeInfo
            val messageBus = EventBus.eventBusMainThread
            // test mode updated
            val message = messageBus.obtainMessage(8)
            message.obj = adapter.testModeInfo
            messageBus.sendMessage(message)
        }
    }

    fun categorizePlacements(placements: Map<*, Placement>) {
        // Destructuring an array of three fresh lists gives the standard, programmatic and
        // additional buckets by position.
        val (standard, programmatic, additional) = arrayOf<ArrayList<PlacementMetadata>>(
            ArrayList(),
            ArrayList(),
            ArrayList()
        )

        for (placement in placements.values) {
            for (adUnit in placement.adUnits) {
                (adUnit.networks as List<NetworkModel>).filter {
                    // Only networks belonging to this adapter with a known ad type count; two
                    // matching networks in one ad unit produce two entries.
                    it.name == adapter.canonicalName && it.c != AdType.UNKNOWN
                }
                    .forEach {
                        val metadata = PlacementMetadata(
                            it.name,
                            it.instanceId,
                            it.c,
                            placement,
                            adUnit,
                            it.b,
                            it.h
                        )
                        // Order decides the bucket: a network where it.b() is true goes to
                        // programmatic even when it.d is 4; only the rest with it.d == 4 go to
                        // additional.
                        when {
                            it.b() -> programmatic.add(metadata)
                            it.d == 4 -> additional.add(metadata)
                            else -> standard.add(metadata)
                        }
                    }
            }
        }

        // New list objects replace the old ones, so anyone holding a previous list keeps its old
        // contents.
        standardPlacements = standard
        programmaticPlacements = programmatic
        additionalPlacements = additional
        // placement lists: 33 standard, 34 programmatic, 35 additional
        var messageBus = EventBus.eventBusMainThread
        messageBus.sendMessage(messageBus.obtainMessage(33).apply {
            // toMutableList sends a copy, so bus receivers cannot change this object's lists.
            obj = Pair(adapter.marketingName, standardPlacements.toMutableList())
        })
        messageBus = EventBus.eventBusMainThread
        messageBus.sendMessage(messageBus.obtainMessage(34).apply {
            obj = Pair(adapter.marketingName, programmaticPlacements.toMutableList())
        })
        messageBus = EventBus.eventBusMainThread
        messageBus.sendMessage(messageBus.obtainMessage(35).apply {
            obj = Pair(adapter.marketingName, additionalPlacements?.toMutableList())
        })
    }
}
