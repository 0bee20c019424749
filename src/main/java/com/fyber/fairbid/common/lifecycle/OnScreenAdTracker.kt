/*
 * Keeps a live set of network models whose ads are on screen, fed by display lifecycle events.
 * track subscribes to three event sources of an AdDisplay, with each callback run on
 * executorService, and those callbacks add models to trackedNetworks or remove them.
 * isInstanceOnScreen answers queries from that set. Every read and write locks on the set, because
 * callbacks run on the executor while queries may come from other threads.
 */
package com.fyber.fairbid.common.lifecycle

import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.display.NetworkModel
import java.util.LinkedHashSet
import java.util.concurrent.ScheduledExecutorService

class OnScreenAdTracker(val executorService: ScheduledExecutorService, val networkToTrack: String) {

    /**
     * Holds the models currently on screen and is guarded by its own monitor. Adding a model
     * already present, or removing one that is absent, leaves the set unchanged.
     */
    val trackedNetworks = LinkedHashSet<NetworkModel>()

    /**
     * A model enters the set only through the displayed event. A close event or a destroyed banner
     * removes it.
     */
    fun track(networkModel: NetworkModel, adDisplay: AdDisplay) {
        adDisplay.adDisplayedListener.addListener({ isDisplayed, _ -> onAdDisplayedEvent(networkModel, isDisplayed) }, executorService)
        adDisplay.closeListener.addListener({ _, _ -> onCloseEvent(networkModel) }, executorService)
        adDisplay.displayEventStream.addListener({ result -> onDisplayEvent(networkModel, result) }, executorService)
    }

    fun isInstanceOnScreen(adType: Constants.AdType, instanceId: String): Boolean {
        // Returns true only when a tracked model has both this instanceId and this adType, so a
        // match on just one of them does not count.
        val isOnScreen = synchronized(trackedNetworks) { trackedNetworks.any { it.instanceId == instanceId && it.adType == adType } }
        Logger.debug("OnScreenAdTracker - isInstanceOnScreen? (instanceId: $instanceId, adType $adType) -> $isOnScreen")
        Logger.debug("OnScreenAdTracker - networkToTrack: $networkToTrack")
        return isOnScreen
    }

    private fun onAdDisplayedEvent(networkModel: NetworkModel, isDisplayed: Boolean?) {
        Logger.debug("OnScreenAdTracker - adDisplayed event received for ($networkToTrack) with status $isDisplayed")
        Logger.debug("OnScreenAdTracker - networkToTrack before event: ($networkToTrack)")
        // A null or false status counts as not displayed, so the model is removed just as it is on
        // close.
        if (isDisplayed == true) {
            synchronized(trackedNetworks) { trackedNetworks.add(networkModel) }
        } else {
            synchronized(trackedNetworks) { trackedNetworks.remove(networkModel) }
        }
        Logger.debug("OnScreenAdTracker - networkToTrack after event: ($networkToTrack)")
    }

    private fun onDisplayEvent(networkModel: NetworkModel, result: DisplayResult) {
        Logger.debug("OnScreenAdTracker - event $result from display event stream received for ($networkToTrack)")
        Logger.debug("OnScreenAdTracker - networkToTrack before event: ($networkToTrack)")
        // Display results other than a destroyed banner leave the set as it is.
        if (result.wasBannerDestroyed) {
            synchronized(trackedNetworks) { trackedNetworks.remove(networkModel) }
        }
        Logger.debug("OnScreenAdTracker - networkToTrack after event: ($networkToTrack)")
    }

    private fun onCloseEvent(networkModel: NetworkModel) {
        Logger.debug("OnScreenAdTracker - close event received for ($networkToTrack)")
        Logger.debug("OnScreenAdTracker - networkToTrack before event: ($networkToTrack)")
        synchronized(trackedNetworks) { trackedNetworks.remove(networkModel) }
        Logger.debug("OnScreenAdTracker - networkToTrack after event: ($networkToTrack)")
    }
}
