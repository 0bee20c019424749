/*
 * Forwards rewarded-ad lifecycle callbacks to up to two RewardedListener instances: the
 * rewardedListener and the additionalRewardedListener of one ListenerHandler. Each callback turns
 * the integer instance id into a string before forwarding it, and skips either slot when it holds
 * null. On show lifecycle events it also attaches a ListenerAdapter to the display's reward
 * listener, so reward notifications come back to this dispatcher.
 */
package app.ads

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

/**
 * Passes REWARDED as the ad type to the parent, together with the shared executors and trackers.
 */
class RewardedAdDispatcher(
    autoRequestController: AutoRequestController,
    scheduledExecutorService: ScheduledExecutorService,
    uiThreadExecutor: UiThreadExecutor,
    fullscreenAdCloseTimestampTracker: FullscreenAdCloseTimestampTracker,
    userSessionTracker: UserSessionTracker,
    listenerHandler: ListenerHandler
) : ImpressionDataFactory(
    Constants.AdType.REWARDED,
    autoRequestController,
    scheduledExecutorService,
    uiThreadExecutor,
    fullscreenAdCloseTimestampTracker,
    userSessionTracker
) {
    val listenerHandler: ListenerHandler
    /**
     * Holds the same handler as listenerHandler once init has run. Only its
     * additionalRewardedListener is read, while listenerHandler supplies rewardedListener.
     */
    val fallbackListenerHandler: ListenerHandler
    /**
     * The primary listener is notified before the additional one. For example, instance 42
     * becoming available calls onAvailable("42") on each non-null listener.
     */
    override fun onAvailabilityChanged(instanceId: Int, didBecomeAvailable: Boolean) {
        (listenerHandler.rewardedListener.get() as RewardedListener?)?.let { l ->
            if (didBecomeAvailable) {
                l.onAvailable(instanceId.toString())
            } else {
                l.onUnavailable(instanceId.toString())
            }
        }
        (fallbackListenerHandler.additionalRewardedListener.get() as RewardedListener?)?.let { l ->
            if (didBecomeAvailable) {
                l.onAvailable(instanceId.toString())
            } else {
                l.onUnavailable(instanceId.toString())
            }
        }
    }

    override fun onAdShowLifecycleEvent(displayRequest: DisplayRequest) {
        // The parent handling runs first. The reward hook is added only when the request carries a
        // display, so without one no reward listener is attached.
        super.onAdShowLifecycleEvent(displayRequest)
        val display = displayRequest.display
        if (display != null) {
            // The adapter is bound to this dispatcher and the request's placement id, and is
            // registered under this dispatcher's ad type.
            display.rewardListener.addListener(
                ListenerAdapter(
                    this,
                    displayRequest.placementId,
                    0
                ), adType
            )
        }
    }

    /**
     * Both listeners receive the same impressionData object.
     */
    override fun onShowFailure(instanceId: Int, impressionData: ImpressionData) {
        (listenerHandler.rewardedListener.get() as RewardedListener?)?.let { l ->
            l.onShowFailure(
                instanceId.toString(),
                impressionData
            )
        }
        (fallbackListenerHandler.additionalRewardedListener.get() as RewardedListener?)?.let { l ->
            l.onShowFailure(
                instanceId.toString(),
                impressionData
            )
        }
    }

    override fun onShow(instanceId: Int, impressionData: ImpressionData) {
        (listenerHandler.rewardedListener.get() as RewardedListener?)?.let { l ->
            l.onShow(
                instanceId.toString(),
                impressionData
            )
        }
        (fallbackListenerHandler.additionalRewardedListener.get() as RewardedListener?)?.let { l ->
            l.onShow(
                instanceId.toString(),
                impressionData
            )
        }
    }

    override fun onClick(instanceId: Int) {
        (listenerHandler.rewardedListener.get() as RewardedListener?)?.let { l -> l.onClick(instanceId.toString()) }
        (fallbackListenerHandler.additionalRewardedListener.get() as RewardedListener?)?.let { l ->
            l.onClick(
                instanceId.toString()
            )
        }
    }

    override fun onHide(instanceId: Int) {
        (listenerHandler.rewardedListener.get() as RewardedListener?)?.let { l -> l.onHide(instanceId.toString()) }
        (fallbackListenerHandler.additionalRewardedListener.get() as RewardedListener?)?.let { l -> l.onHide(instanceId.toString()) }
    }

    override fun onRequestStart(instanceId: Int) {
        (listenerHandler.rewardedListener.get() as RewardedListener?)?.let { l ->
            l.onRequestStart(
                instanceId.toString()
            )
        }
        (fallbackListenerHandler.additionalRewardedListener.get() as RewardedListener?)?.let { l ->
            l.onRequestStart(
                instanceId.toString()
            )
        }
    }

    /**
     * Both properties take the constructor's handler, so the two listener slots are read from a
     * single object.
     */
    init {
        this.listenerHandler = listenerHandler
        fallbackListenerHandler = listenerHandler
    }
}
