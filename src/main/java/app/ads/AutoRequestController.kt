package app.ads

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ActivityProvider as ContextReference
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.placements.Placement
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class AutoRequestController(
    val globalAutoRequestEnabled: AtomicBoolean,
    val scheduledExecutorService: ScheduledThreadPoolExecutor,
    private val activityProvider: ContextReference,
    val placementRetriever: (Int) -> Placement
) : PauseSignal.Listener {

    /**
     * Concurrent maps, so the forEach in onPause/onResume does not throw if entries change during
     * iteration.
     */
    val autoRequestEnabledByPlacement = ConcurrentHashMap<Int, Boolean>()

    val autoRequestOverrides = ConcurrentHashMap<Int, DelayedTask>()

    /**
     * Retries the request for the given placement.
     */
    fun retryRequest(placementId: Int, adType: Constants.AdType) {
        if (isAutoRequestEnabled(placementId, adType)) {
            // A placement without an entry in autoRequestOverrides is never retried here.
            autoRequestOverrides[placementId]?.let { delayedTask ->

                // if previously paused when the app entered background,
                // then reset the schedule and start over
                if (delayedTask.paused) {
                    delayedTask.paused = false
                    delayedTask.retrySchedule.reset()
                }

                // True only when a pending run exists, is not done, and fires more than 50 ms
                // from now. Otherwise the task runs at once.
                val scheduled = !delayedTask.paused
                        && (delayedTask.pending?.run { getDelay(TimeUnit.MILLISECONDS) > 50 }
                    ?: false) && delayedTask.pending?.isDone == false

                if (!scheduled) {
                    Logger.debug("AutoRequestController - Retrying request for $adType - $placementId...")
                    delayedTask.execute()
                }
            }
        } else {
            Logger.debug("AutoRequestController - The placement $adType - $placementId is disabled for requesting")
        }
    }

    /**
     * When app enters the background, all the mechanisms to retry
     * are paused.
     */
    override fun onPause(pauseSignal: PauseSignal) {
        autoRequestOverrides.forEach { (placementId, delayedTask) ->
            Logger.debug("AutoRequestController - Resetting retry interval for placement $placementId")
            delayedTask.paused = true
            // cancel(false) does not interrupt a run already in progress.
            delayedTask.pending?.cancel(false)
        }
    }

    /**
     * When app leaves the background, all the mechanisms to retry
     * are restarted.
     */
    override fun onResume(pauseSignal: PauseSignal) {
        autoRequestOverrides.forEach { (placementId, delayedTask) ->
            Logger.debug("AutoRequestController - Resuming retry mechanism for placement $placementId")
            delayedTask.paused = false
            delayedTask.retrySchedule.reset()
            // Every known placement runs at once on resume, starting again from the beginning of
            // its schedule.
            delayedTask.execute()
        }
    }

    /**
     * Banners are always auto requested. Otherwise the placement's own setting wins,
     * then the per-placement value, then the global flag.
     *
     * @return true if auto requesting is enabled for the placement, false otherwise
     */
    fun isAutoRequestEnabled(placementId: Int, adType: Constants.AdType): Boolean {
        if (adType == Constants.AdType.BANNER) {
            return true
        }
        var isAutoRequestEnabled =
            placementRetriever.invoke(placementId).defaultAdUnit.autoRequestSettings.enabled
        if (isAutoRequestEnabled == null) {
            isAutoRequestEnabled =
                autoRequestEnabledByPlacement[placementId] ?: globalAutoRequestEnabled.get()
        }

        return isAutoRequestEnabled
    }

}
