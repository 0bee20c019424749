package offerwall

import com.fyber.requesters.RequestError

/** Told that an offer wall request could not be made. */
interface RequestErrorCallback {
    fun onRequestError(error: RequestError)
}
