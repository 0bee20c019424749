/*
 * Decides what happens once a placement's display result completes. A failed show by the request
 * winner reports the failure and then tries the placement's fallback modes with a fallback handler
 * built from this listener's state, while a successful or timed-out show binds the network display
 * to the placement. A failed show from any other source is left without binding or fallback.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.offerwall.ShowSource
import com.fyber.offerwall.FallbackShowHandler as sg
import display.DisplayResultCallback

internal class PlacementShowResultListener(
    private val placementShow: PlacementShow,
    private val networkAdDisplay: AdDisplay,
    private val showSource: ShowSource,
    private val mediationRequest: MediationRequest,
    private val onWillShowAction: () -> Unit,
    private val onFallbackAttempt: DisplayResultCallback,
    private val onFailToShowRequestWinnerAction: (PlacementShow, DisplayResult) -> Unit,
) : SettableFuture.Listener<DisplayResult> {

    override fun onComplete(result: DisplayResult?, exception: Throwable?) {
        // Null or unsuccessful counts as failed unless the error type is TIMEOUT, e.g. a timeout
        // result falls to the else branch and still binds the display.
        val displayFailed = result?.isSuccess != true && result?.error?.errorType != DisplayResult.ErrorType.TIMEOUT
        if (displayFailed) {
            // only a failed request winner falls back; other failed sources are not bound
            if (showSource == ShowSource.REQUEST_WINNER) {
                // A null result skips the failure callback but still attempts the fallback.
                result?.takeIf { !it.isSuccess }?.let { onFailToShowRequestWinnerAction(placementShow, it) }
                Logger.debug("PlacementShow - The placement request winner cannot be shown, trying to fallback...")
                placementShow.tryFallback(
                    fallbacks = placementShow.fallbackModes,
                    lastRequest = mediationRequest,
                    callback = sg(placementShow, onWillShowAction, networkAdDisplay),
                    displayResultCallback = onFallbackAttempt
                )
            }
        } else {
            placementShow.bindDisplay(networkAdDisplay)
        }
    }
}
