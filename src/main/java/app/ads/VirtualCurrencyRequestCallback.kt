/*
 * Turns a failed virtual-currency request into a VirtualCurrencyErrorResponse, delivers it to the
 * listener held by the responder, and records the failure through the responder's reporter.
 */
package app.ads

import app.requests.VirtualCurrencyRequestListener
import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyListener
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyRequestOptions
import com.fyber.requesters.RequestError

class VirtualCurrencyRequestCallback(
    val options: VirtualCurrencyRequestOptions,
    val responder: VirtualCurrencyResponder
) : VirtualCurrencyRequestListener {
    override fun onRequestError(requestError: RequestError?) {
        // Each requester error maps to the offer wall error of the same name; null or any other
        // value becomes UNKNOWN_ERROR.
        val error: OfferWallError = when (requestError) {
            RequestError.CONNECTION_ERROR -> OfferWallError.CONNECTION_ERROR
            RequestError.SDK_NOT_STARTED -> OfferWallError.SDK_NOT_STARTED
            RequestError.DEVICE_NOT_SUPPORTED -> OfferWallError.DEVICE_NOT_SUPPORTED
            RequestError.SECURITY_TOKEN_NOT_PROVIDED -> OfferWallError.SECURITY_TOKEN_NOT_PROVIDED
            RequestError.NULL_CONTEXT_REFERENCE -> OfferWallError.NULL_CONTEXT_REFERENCE
            else -> OfferWallError.UNKNOWN_ERROR
        }
        // A null requestError gives a null description, and the currency id comes from the request
        // options.
        val errorResponse = VirtualCurrencyErrorResponse(
            error,
            requestError?.description,
            options.currencyId
        )
        // The listener is held by reference and may already be gone; in that case neither the
        // listener nor the reporter is told.
        val listener: VirtualCurrencyListener? = responder.listenerReference.get()
        // The failure is reported with the request start time only when a listener exists, and a
        // null reporter skips the report.
        if (listener != null) {
            listener.onVirtualCurrencyError(errorResponse)
            (responder.reporter as OfferWallEventReporter?)?.reportVcsRequestFailure(
                responder.requestStartTime, errorResponse
            )
        }
    }
}
