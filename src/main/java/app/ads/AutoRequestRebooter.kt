/*
 * Watches ad request events and, for non-banner display requests whose placement has auto-request
 * enabled, attaches a listener to the display's adDisplayedListener that runs on
 * scheduledExecutor. The activity callback and the pause callback a share rebootPending and
 * pendingRequests. The activity callback raises the flag when the activity differs from the last
 * one and no pending request's winning adapter lists it. The pause callback then clears the flag
 * and sets closeListener on each pending display, so the flag has to be raised first.
 */
package app.ads

import android.app.Activity
import com.applovin.exoplayer2.callback.t_2
import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.sdk.placements.Placement
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

class AutoRequestRebooter(
    private val autoRequestController: AutoRequestController,
    private val scheduledExecutor: ScheduledThreadPoolExecutor
) : EventStream.EventListener<AdRequestBase>, PauseSignal.a, ActivityProvider.a {

    private val rebootPending = AtomicBoolean(false)
    private var lastActivityName: String? = null
    private var pendingRequests = emptyList<DisplayRequest>()

    override fun onEvent(event: AdRequestBase) {
        // Only events of type 1 are handled, and every other type returns without effect.
        if (event.eventType == 1) {
            // Banners are skipped
            if (event.adType == Constants.AdType.BANNER) {
                return
            }

            // A non-banner type-1 event must be a DisplayRequest, or this cast throws
            // ClassCastException.
            val displayRequest = event as DisplayRequest
            val source = displayRequest.source
            val placement = if (source != null) {
                (source.placementRequestResult as AdSessionInfo).placement
            } else {
                // Without a source, the placement is looked up by id only once isLoaded reports
                // true, and DUMMY_PLACEMENT becomes null so no listener is attached.
                val internalComponents = e_2.a
                if (internalComponents.l().isLoaded()) {
                    internalComponents.n().getPlacementForId(displayRequest.placementId)
                        .takeIf { it !== Placement.DUMMY_PLACEMENT }
                } else {
                    null
                }
            }

            placement?.let {
                if (autoRequestController.isAutoRequestEnabled(it.id, event.adType)) {
                    displayRequest.display?.apply {
                        adDisplayedListener?.addListener(
                            t_2(7, this@AutoRequestRebooter, displayRequest, this),
                            scheduledExecutor
                        )
                    }
                }
            }
        }

    }

    override fun a(pauseSignal: PauseSignal) {
        // compareAndSet lets only one call act per raised flag, even if pause callbacks race.
        if (rebootPending.compareAndSet(true, false)) {
            pendingRequests.forEach { xc ->
                xc.display?.apply {
                    Logger.debug(
                        "Autorequest for placement - ${xc.mediationRequest.placementId} and ad type - ${xc.mediationRequest.adType} seems to be stopped. Let's `reboot` it..."
                    )
                    closeListener.set(true)
                }
            }
        }
    }

    override fun b(pauseSignal: PauseSignal) {}

    override fun a(activityProvider: ActivityProvider, activity: Activity?) {
        activity?.let {
            val activityNameBefore = lastActivityName
            lastActivityName = activity.toString()
            // The flag is overwritten rather than only raised. With last name "A", a new name "A"
            // gives false and cancels a pending reboot, while a new name "B" gives true only when
            // find returns null.
            rebootPending.set(lastActivityName != activityNameBefore &&
                    pendingRequests.find {
                        val winner = it.source.winner
                        val currentActivity = winner?.networkAdapter?.activities
                        winner != null && currentActivity != null && currentActivity.contains(activity.localClassName)
                    } == null)
        }
    }
}
