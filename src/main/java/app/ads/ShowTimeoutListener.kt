package app.ads

import display.DisplayResultCallback
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.offerwall.ShowSource
import com.fyber.offerwall.FallbackShowHandler as sg

/**
 * Listens for the activity detected after a placement show: binds the display when one
 * was detected, otherwise tries a fallback for a request winner.
 */
class ShowTimeoutListener(
    private val host: PlacementShow,
    private val networkAdDisplay: AdDisplay,
    private val showSource: ShowSource,
    private val mediationRequest: MediationRequest,
    private val onWillShowAction: () -> Unit,
    private val onFallbackAttempt: DisplayResultCallback
) : SettableFuture.Listener<String> {

    /**
     * The error argument is never read. Whether a non-blank activity name arrived decides the
     * outcome, and null counts the same as blank.
     */
    override fun onComplete(result: String?, error: Throwable?) {
        if (!result.isNullOrBlank()) {
            host.bindDisplay(networkAdDisplay)
            Logger.debug("PlacementShow - Activity [$result] has been detected, canceling display timeout...")
        } else if (showSource == ShowSource.REQUEST_WINNER) {
            // Winner did not display after all, force show fallback
            Logger.debug("PlacementShow - The placement request winner cannot be shown, trying to fallback...")
            // Reached only for a request winner with no detected activity. Any other source ends
            // here with neither a bound display nor a fallback.
            val fallbackShowHandler = sg(host, onWillShowAction, networkAdDisplay)
            host.tryFallback(host.fallbackModes, mediationRequest, onFallbackAttempt, fallbackShowHandler)
        }
    }

}
