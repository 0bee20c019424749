/*
 * Forwards interstitial notifications for a placement to InterstitialListener callbacks, passing
 * the integer placement in its string form. Each notify method reads two references from the
 * ListenerHandler, primaryRef first and then listenerRef. It calls the matching callback on each
 * reference that holds a listener and skips any that is empty.
 */
package app.ads

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

class InterstitialListenerForwarder(
    autoRequestController: AutoRequestController,
    executorService: ScheduledExecutorService,
    uiThreadExecutor: LogFactory,
    fullscreenAdCloseTimestampTracker: ClockedMap,
    userSessionTracker: UserSessionTracker,
    listenerHandler: ListenerHandler
) : ImpressionDataFactory(
    Constants.AdType.INTERSTITIAL,
    autoRequestController,
    executorService,
    uiThreadExecutor,
    fullscreenAdCloseTimestampTracker,
    userSessionTracker
) {
    private val listenerHandler: ListenerHandler = listenerHandler
    /**
     * Both fields hold the same ListenerHandler instance. The methods differ only in which of its
     * references they read through each field.
     */
    private val fallbackListenerHandler: ListenerHandler = listenerHandler

    override fun notifyAvailability(placement: Int, isAvailable: Boolean) {
        // An empty reference yields null, and the safe call then skips this listener without
        // notifying it.
        val listener = (this.listenerHandler.primaryRef.get()) as InterstitialListener?
        listener?.apply {
            // For example, placement 123 with isAvailable false calls onUnavailable("123").
            if (isAvailable) {
                onAvailable(placement.toString())
            } else {
                onUnavailable(placement.toString())
            }
        }

        // This second reference is notified on its own, so a missing primary listener does not
        // stop it from receiving the call.
        val listener2 = fallbackListenerHandler.listenerRef.get() as InterstitialListener?
        listener2?.apply {
            if (isAvailable) {
                onAvailable(placement.toString())
            } else {
                onUnavailable(placement.toString())
            }
        }

    }

    /**
     * The same impressionData object goes to both listeners unchanged.
     */
    override fun notifyShowFailure(placement: Int, impressionData: ImpressionData) {
        val listener = listenerHandler.primaryRef.get() as InterstitialListener?
        listener?.onShowFailure(placement.toString(), impressionData)

        val listener2 = fallbackListenerHandler.listenerRef.get() as InterstitialListener?
        listener2?.onShowFailure(placement.toString(), impressionData)
    }

    override fun notifyShow(placement: Int, impressionData: ImpressionData) {
        val listener = listenerHandler.primaryRef.get() as InterstitialListener?
        listener?.onShow(placement.toString(), impressionData)

        val listener2 = fallbackListenerHandler.listenerRef.get() as InterstitialListener?
        listener2?.onShow(placement.toString(), impressionData)
    }

    /**
     * Clicks carry only the placement string and no impression data.
     */
    override fun notifyClick(placement: Int) {
        val listener = this.listenerHandler.primaryRef.get() as InterstitialListener?
        // Notify primary listener
        listener?.onClick(placement.toString())

        val listener2 = this.fallbackListenerHandler.listenerRef.get() as InterstitialListener?
        // Notify backup listener
        listener2?.onClick(placement.toString())
    }

    override fun notifyHide(placement: Int) {
        val listener = this.listenerHandler.primaryRef.get() as InterstitialListener?
        // Notify primary listener
        listener?.onHide(placement.toString())
        // The second listener is still notified even when the primary reference is empty.
        val listener2 = this.fallbackListenerHandler.listenerRef.get() as InterstitialListener?
        listener2?.onHide(placement.toString())
    }

    /**
     * As in the other methods, the primary listener receives the callback before the second
     * listener does.
     */
    override fun notifyRequestStart(placement: Int) {
        val listener = this.listenerHandler.primaryRef.get() as InterstitialListener?
        // Notify primary listener
        listener?.onRequestStart(placement.toString())
        val listener2 = this.fallbackListenerHandler.listenerRef.get() as InterstitialListener?
        listener2?.onRequestStart(placement.toString())
    }
}
