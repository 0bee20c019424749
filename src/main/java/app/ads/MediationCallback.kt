/*
 * Handles the outcome of a mediation request that a display is waiting on. On error it calls the
 * error callback, sends a request-error display result on the ad lifecycle stream, and reports a
 * failed show attempt to analytics. On a result it passes the placement to the display manager's
 * displayPlacement together with the start time and show handler.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import app.adtype.AdTypeConverter
import app.ads.AdSessionInfo as PlacementResult
import callbacks.DisplayResultCallback
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.a
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.offerwall.SdkEvent as q1_2

class MediationCallback(
  future: SettableFuture<*>,
  private val callback: (Exception) -> Unit,
  private val displayManager: DisplayManager,
  private val requestId: Int,
  private val startTime: Long,
  private val showHandler: DisplayResultCallback
) :
  a.a_2(future) {

  override fun a(
    result: Any?,
    error: Exception?
  ) {
    // A non-null result that is not an AdSessionInfo makes this cast throw a ClassCastException.
    val typedResult = result as PlacementResult?

    if (error != null) {
      Logger.error("DisplayManager - Mediation Failed", error)
      callback(error)

      // An exception with a null message is reported as "Unknown".
      val errorString = error.message ?: "Unknown"
      val displayResult =
        DisplayResult(
          DisplayResult.Error(DisplayResult.ErrorType.REQUEST_ERROR, errorString, RequestFailure.UNKNOWN)
        )

      // The lifecycle event and the analytics event always use the banner ad type, whatever was
      // requested.
      val adType = Constants.AdType.BANNER
      displayManager.adLifecycleEventStream.eventStream.sendEvent(DisplayRequest(requestId, displayResult, adType))

      // Reports the failed show attempt
      val reporter = displayManager.analyticsReporter
      val event = with(reporter) { eventFactory.createEvent(q1_2.SHOW_ATTEMPT).withAutoRequesting(adType, requestId) }
      event.requestInfo = FailureInfo(null, null, AdTypeConverter.toModel(adType), requestId, null, null)
      n.a(reporter.blockingEventSender, event, event, false)

    } else if (typedResult != null) {
      // When both error and result are null, neither branch runs and nothing is reported.
      displayManager.displayPlacement(typedResult, startTime, null, showHandler)
    }
  }
}
