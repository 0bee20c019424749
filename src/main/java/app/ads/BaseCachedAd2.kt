/*
 * Tracks whether one ad placement is ready and notifies java.util.Observable observers when that
 * readiness flips. Banners count as ready; other types ask the registry's adapter. The companion
 * and instance helpers each take a message with a fixed code from the event bus main-thread
 * handler, attach a network result or an instance-id pair, and send it.
 */
package app.ads

import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.RequestStatus
import java.util.Observable

/**
 * Base for cached ads that tracks readiness and notifies observers when it changes.
 */
abstract class BaseCachedAd2(
    @JvmField val placementData: PlacementMetadata,
    @JvmField val adRegistry: AdapterPlacementManager
) : Observable() {

    /**
     * Declared above init, so it is already false when refreshReadiness first runs; no observer
     * can be registered at that point, so that first result only sets the field.
     */
    var ready: Boolean = false

    /** True while a request or show of this placement runs. */
    @JvmField
    var active: Boolean = false

    init {
        refreshReadiness()
    }

    companion object {
        @JvmField
        val callbackExecutor = UiThreadExecutor.getInstance()

        @JvmStatic
        fun postPlacementEvent(status: RequestStatus, placement: PlacementMetadata) {
            // Nothing is built or sent when no receiver exists for this code; the two posting
            // helpers below send without such a check.
            if (EventBus.hasReceivers(16)) {
                val eventBusMainThread = EventBus.eventBusMainThread
                val message = eventBusMainThread.obtainMessage(16)
                message.obj = NetworkResult2(
                    status,
                    placement.networkName,
                    placement.instanceId
                )
                eventBusMainThread.sendMessage(message)
            }
        }
    }

    fun refreshReadiness() {
        val oldReady = ready
        val type = placementData.type
        // banners are always considered ready
        ready = if (type == Constants.AdType.BANNER) true else adRegistry.adapter.isReady(
            type,
            placementData.instanceId
        )
        // Observers hear only real flips: false to true notifies, while true to true does not.
        if (ready != oldReady) {
            setChanged()
            super.notifyObservers()
        }
    }

    fun postFetchFailure(fetchFailure: FetchFailure) {
        val eventBusMainThread = EventBus.eventBusMainThread
        val message = eventBusMainThread.obtainMessage(9)
        message.obj = Pair(placementData.instanceId, fetchFailure)
        eventBusMainThread.sendMessage(message)
    }

    fun postError(error: String?) {
        // Null and empty strings both become "Unknown error".
        val errorMessage = if (error.isNullOrEmpty()) "Unknown error" else error
        val eventBusMainThread = EventBus.eventBusMainThread
        val message = eventBusMainThread.obtainMessage(11)
        message.obj = Pair(placementData.instanceId, errorMessage)
        eventBusMainThread.sendMessage(message)
    }

    final override fun notifyObservers() {
        // Marks the state changed first, so every call reaches observers even when readiness is
        // unchanged.
        setChanged()
        super.notifyObservers()
    }
}
