/*
 * Turns a request-error callback into an offer wall show error for one placement. Five
 * RequestError values map to the OfferWallError of the same name, and any other value becomes
 * UNKNOWN_ERROR. The presenter is called once per error with the placement and the mapped error.
 */
package app.ads

import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.requesters.RequestError
import offerwall.RequestErrorCallback

class OfferWallShowErrorListener(
    val presenter: OfferWallPresenter,
    val placement: String,
    val callback: OfferWallCallback?
) : RequestErrorCallback {
    override fun onRequestError(error: RequestError) {
        val offerWallError = when (error) {
            RequestError.DEVICE_NOT_SUPPORTED -> OfferWallError.DEVICE_NOT_SUPPORTED
            RequestError.CONNECTION_ERROR -> OfferWallError.CONNECTION_ERROR
            RequestError.SDK_NOT_STARTED -> OfferWallError.SDK_NOT_STARTED
            RequestError.NULL_CONTEXT_REFERENCE -> OfferWallError.NULL_CONTEXT_REFERENCE
            RequestError.SECURITY_TOKEN_NOT_PROVIDED -> OfferWallError.SECURITY_TOKEN_NOT_PROVIDED
            else -> OfferWallError.UNKNOWN_ERROR
        }
        presenter.onOfferwallShowError(placement, offerWallError, "")
    }

}
