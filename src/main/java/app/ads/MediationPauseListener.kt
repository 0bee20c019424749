/*
 * Reacts to app pause and resume signals on behalf of the mediation manager. On pause it measures
 * the last foreground span in whole seconds and forwards it to the manager once loading has
 * finished. On resume it records background time and queues a session event that carries the raw
 * user ID.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.PauseSignal
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.user.UserInfo
import com.fyber.offerwall.SdkEvent

class MediationPauseListener(
    val mediationManager: MediationManager
) : PauseSignal.Listener {
    override fun onPause(pauseSignal: PauseSignal) {
        // While still in the foreground the span ends now; otherwise it ends at the recorded
        // foreground end.
        val timeForegroundEnd = if (pauseSignal.inForeground.get()) {
            System.currentTimeMillis()
        } else {
            pauseSignal.foregroundEnd
        }

        val timeForegroundStart = pauseSignal.foregroundStart

        // Integer division truncates, so a span of 2500 ms becomes 2 seconds.
        val foregroundTimeDiffSeconds = (timeForegroundEnd - timeForegroundStart) / 1000

        // Runs once the mediation manager has finished loading
        MediationManager.getLoadState(mediationManager).loadedFuture
            .addListener({ mediationManager.onPause(foregroundTimeDiffSeconds) }, MediationManager.getExecutor(mediationManager))
    }

    override fun onResume(pauseSignal: PauseSignal) {
        MediationManager.getSessionTracker(mediationManager).trackBackground()
        val eventTracker = MediationManager.getEventTracker(mediationManager)
        val rawUserId = UserInfo.getRawUserId()
        val event = eventTracker.eventFactory.createEvent(SdkEvent.USER_SESSION_IN_BACKGROUND)
        event.params.put("user_id", rawUserId)
        eventTracker.eventSender.queueEvent(event, true)
    }
}
