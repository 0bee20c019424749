/*
 * Routes stream events to one of three targets, chosen by the type code given at construction. 0
 * treats the target as a BannerController, 1 as an AdapterPlacementManager, and any other value as
 * a PlacementsManager. Target and event are cast unchecked, so a mismatched pair fails with a
 * ClassCastException. The last branch rebuilds the test-suite placement list from a placement
 * change event and then either reruns the post-init step or completes the init future.
 */
package app.ads

import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.placements.IPlacementsHandler
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.offerwall.AdInstanceState as ma_2
import com.fyber.offerwall.AdCategory as na_2
import app.ads.DisplayRequest as AdLifecycleEvent

class EventRouter(val target: Any, val type: Int) : EventStream.EventListener<Any?> {
    override fun onEvent(event: Any?) {
        when (type) {
            // Only a priority-1 request that is a banner and not served from cache gets a
            // timestamp listener; all others are ignored.
            0 -> {
                val adapterPool = target as BannerController
                val request = event as AdRequestBase
                if (request.priority == 1) {
                    val dr = request as AdLifecycleEvent
                    if (dr.request.adType == Constants.AdType.BANNER && !dr.isCached) {
                        // The listener runs on the controller's executor once the display reports
                        // it was shown; a null display or listener skips this.
                        dr.display?.adDisplayedListener?.addListener(
                            TimestampCompletionListener(dr.source, 1),
                            adapterPool.executorService
                        )
                    }
                }
            }
            1 -> {
                val adapterPool = target as AdapterPlacementManager
                val placementChangeEvent = event as IPlacementsHandler.PlacementChangeEvent
                // The whole placement map is handed over on every change event.
                adapterPool.categorizePlacements(placementChangeEvent.placements)
            }
            else -> {
                val adapterPool = target as PlacementsManager
                val placementChangeEvent = event as IPlacementsHandler.PlacementChangeEvent
                val holder = PlacementsManager.holder
                // Events that do not cover all variants leave the placements and the init future
                // untouched.
                if (placementChangeEvent.allVariants) {
                    adapterPool.placements =
                        placementChangeEvent.placements.values.map { placement: Placement ->
                            TestSuitePlacement(
                                placement.name,
                                placement.id,
                                placement.adType,
                                placement.adUnits.map { adUnit: AdUnit ->
                                    val testSuiteNetworkInstances =
                                        (adUnit.networks as List<NetworkModel>).map { instance: NetworkModel ->
                                            Logger.debug("trying to get adapter for instance with network name: " + instance.name)
                                            // The lookup is made while holding the pool's lock, so
                                            // it cannot run at the same time as other code locked
                                            // on the pool. A missing adapter gives a warning icon
                                            // instead of the network's own.
                                            val networkAdapter: NetworkAdapter? =
                                                synchronized(adapterPool.adapterPool) {
                                                    adapterPool.adapterPool.getAdapter(
                                                        instance.name, true
                                                    )
                                                }
                                            // The state is IDLE when instance.b() is true, else
                                            // NOT_REQUESTED.
                                            TestSuiteNetworkInstance(
                                                instance.instanceId,
                                                instance.name,
                                                networkAdapter?.iconResource
                                                    ?: R.drawable.fb_ic_warning,
                                                instance.j,
                                                instance.l,
                                                instance.k,
                                                if (instance.b()) ma_2.IDLE else ma_2.NOT_REQUESTED,
                                                // The network type is held as a 1-based ordinal
                                                when (instance.d) {
                                                    // For example d = 2 maps to PROGRAMMATIC; a value
                                                    // outside 1 to 4 throws and aborts the whole
                                                    // rebuild.
                                                    1 -> na_2.TRADITIONAL
                                                    2 -> na_2.PROGRAMMATIC
                                                    3 -> na_2.MARKETPLACE
                                                    4 -> na_2.NON_TRADITIONAL
                                                    else -> throw NoWhenBranchMatchedException()
                                                }
                                            )
                                        }
                                    // Instances are split by category. A category with no
                                    // instances gives an empty list, not null.
                                    val grouped = testSuiteNetworkInstances.groupBy { it.instanceType }
                                    val bidMachine =
                                        grouped[na_2.TRADITIONAL] ?: emptyList()
                                    val fyber =
                                        grouped[na_2.PROGRAMMATIC] ?: emptyList()
                                    // A synthetic marketplace entry is always placed first in the
                                    // second list. It uses the placement name as its instance ID,
                                    // the turbine icon, zeros for its three values and the IDLE
                                    // state.
                                    val extra = listOf(
                                        TestSuiteNetworkInstance(
                                            placement.name,
                                            Network.FYBERMARKETPLACE.canonicalName,
                                            R.drawable.fb_dt_turbine,
                                            0.0,
                                            0.0,
                                            0.0,
                                            ma_2.IDLE,
                                            na_2.MARKETPLACE
                                        )
                                    )
                                    // The lists go in this order: TRADITIONAL instances, then the
                                    // marketplace entry followed by PROGRAMMATIC instances, then
                                    // NON_TRADITIONAL instances.
                                    TestSuiteAdUnit(
                                        adUnit.placementId,
                                        adUnit.name,
                                        bidMachine,
                                        extra + fyber,
                                        grouped[na_2.NON_TRADITIONAL] ?: emptyList()
                                    )
                                },
                                placement.isMrec
                            )
                        }
                    // The first full event completes the init future. Any later full event finds
                    // it done and calls runAfterInit instead.
                    if (adapterPool.initFuture.isDone) {
                        adapterPool.runAfterInit()
                    } else {
                        // Takes a snapshot of the pool's adapters before the future is completed.
                        adapterPool.cachedPlacements = adapterPool.adapterPool.adapters.toList()
                        adapterPool.initFuture.set(null)
                    }
                }
            }
        }
    }
}
