package app.requests

import com.fyber.requesters.RequestError

/** A virtual currency request's listener: told when the request could not be made. */
interface VirtualCurrencyRequestListener {
    fun onRequestError(requestError: RequestError?)
}
