/*
 * Turns request results into offer wall callbacks and analytics events, in one of two modes chosen
 * by kind. With kind 0, a success carries an Intent that is launched on the current foreground
 * activity after a show event is recorded, and failures are dropped. Any other kind treats results
 * as virtual currency outcomes: successes and errors are rebuilt as response objects, handed to
 * the currency listener and recorded. That happens only while the responder's listener reference
 * still yields a listener. The inherited listener must match the mode: an OfferWallIntentHandler
 * for kind 0, a VirtualCurrencyRequestCallback otherwise.
 */
package offerwall

import android.app.Activity
import android.content.Intent
import com.fyber.currency.VirtualCurrencyErrorResponse.ErrorType
import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.fairbid.ads.offerwall.OfferWallListener
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyListener
import com.fyber.fairbid.ads.offerwall.VirtualCurrencySuccessfulResponse
import com.fyber.fairbid.internal.ActivityProvider as ContextReference
import com.fyber.offerwall.SdkEvent as q1_2
import com.fyber.fairbid.internal.FairBidUtils as n
import app.ads.OfferWallActivityInterceptor
import app.ads.OfferWallEventReporter
import app.ads.OfferWallIntentHandler
import app.ads.ShowEventMetadata
import app.ads.VirtualCurrencyRequestCallback
import requests.ResponseCallback
import vcs.VcsErrorResult
import vcs.VcsSuccessResult

/**
 * kind is fixed at construction; VirtualCurrencyRequester builds this handler with 1.
 */
class OfferWallResponseHandler(requesterClasses: Array<out Class<*>>, @JvmField val kind: Int) : ResponseCallback(requesterClasses) {

    override fun deliverFailure(errorObj: Any?) {
        when (kind) {
            0 -> {
                // Nothing is reported for this kind.
            }
            else -> {
                val result = errorObj as VcsErrorResult
                val callback = listener as VirtualCurrencyRequestCallback

                // Only three error types have a direct counterpart; null or any other type becomes
                // UNKNOWN_ERROR.
                val error = when (result.errorType) {
                    ErrorType.INVALID_RESPONSE -> OfferWallError.INVALID_VIRTUAL_CURRENCY_RESPONSE
                    ErrorType.INVALID_RESPONSE_SIGNATURE -> OfferWallError.INVALID_VIRTUAL_CURRENCY_RESPONSE_SIGNATURE
                    ErrorType.SERVER_RETURNED_ERROR -> OfferWallError.VIRTUAL_CURRENCY_SERVER_RETURNED_ERROR
                    else -> OfferWallError.UNKNOWN_ERROR
                }
                val errorMessage = result.errorMessage ?: ""
                val response = VirtualCurrencyErrorResponse(
                    error,
                    errorMessage,
                    callback.options.currencyId
                )
                val responder = callback.responder
                // With no listener, neither the error callback nor the failure report happens, so
                // the outcome goes unrecorded.
                val currencyListener = responder.listenerReference.get() as VirtualCurrencyListener?
                if (currencyListener != null) {
                    currencyListener.onVirtualCurrencyError(response)
                    (responder.reporter as OfferWallEventReporter).reportVcsRequestFailure(responder.requestStartTime, response)
                }
            }
        }
    }

    override fun deliverSuccess(responseObj: Any?) {
        when (kind) {
            0 -> {
                val intent = responseObj as Intent?
                val handler = listener as OfferWallIntentHandler
                // The request id is empty when the intent is null or has no EXTRA_REQUEST_ID
                // extra.
                val requestId = intent?.getStringExtra("EXTRA_REQUEST_ID") ?: ""
                val environment = handler.environment
                val foregroundActivity: Activity? = environment.activityProvider!!.foregroundActivity
                val showTracker = handler.showTracker
                // Open the offer wall on the current foreground activity, or report that there is none.
                if (foregroundActivity != null) {
                    val activityProvider: ContextReference = environment.activityProvider!!
                    val placementId = handler.placementId
                    activityProvider.a(OfferWallActivityInterceptor(placementId, showTracker, activityProvider))
                    val reporter = showTracker.reporter as OfferWallEventReporter
                    // Latency counts from the show start: a show started at 1000 ms that reaches
                    // here at 1250 ms records 250.
                    val latency = System.currentTimeMillis() - showTracker.showStartTime
                    val event = reporter.eventFactory.createEvent(q1_2.OFFER_WALL_SHOW_SUCCESS)
                    event.metadata = ShowEventMetadata(requestId, placementId, 1)
                    event.params["latency"] = latency
                    n.a(reporter.blockingEventSender, event, event, false)
                    // onShow is skipped when the reference yields null, but the activity is still
                    // started; the success event and onShow both come before startActivity, so
                    // they are recorded even if the launch fails.
                    showTracker.listenerReference.get()?.onShow(placementId)
                    foregroundActivity.startActivity(intent)
                } else {
                    // No foreground activity: the show fails with NULL_CONTEXT_REFERENCE and the
                    // intent is never started.
                    val placementId = handler.placementId
                    val error = OfferWallError.NULL_CONTEXT_REFERENCE
                    (showTracker.reporter as OfferWallEventReporter).reportShowFailure(
                        showTracker.showStartTime,
                        showTracker.showOptions,
                        placementId,
                        requestId,
                        error
                    )
                    showTracker.listenerReference.get()?.onShowError(placementId, error)
                }
            }
            else -> {
                val result = responseObj as VcsSuccessResult
                val callback = listener as VirtualCurrencyRequestCallback
                val response = VirtualCurrencySuccessfulResponse(
                    result.deltaOfCoins,
                    result.latestTransactionId,
                    result.currencyId,
                    result.currencyName,
                    result.isDefault
                )
                val responder = callback.responder
                // Both the listener call and the success event depend on this reference; with
                // none, nothing is reported.
                val currencyListener = responder.listenerReference.get() as VirtualCurrencyListener?
                if (currencyListener != null) {
                    currencyListener.onVirtualCurrencySuccess(response)
                    val reporter = responder.reporter as OfferWallEventReporter
                    val latency = System.currentTimeMillis() - responder.requestStartTime
                    val event = reporter.eventFactory.createEvent(q1_2.OFFER_WALL_VCS_REQUEST_SUCCESSFUL)
                    // The event parameters mirror the response fields, plus latency measured from
                    // requestStartTime.
                    val customData = event.params
                    customData["currency_id"] = response.currencyId
                    customData["transaction_id"] = response.latestTransactionId
                    customData["amount"] = response.deltaOfCoins
                    customData["latency"] = latency
                    customData["is_default"] = response.isDefault
                    n.a(reporter.blockingEventSender, event, event, false)
                }
            }
        }
    }
}
