package requests

import com.fyber.requesters.RequestError
import app.requests.VirtualCurrencyRequestListener
import offerwall.RequestErrorCallback

/**
 * Hands an offer wall request's outcome to its listener: deliverSuccess and deliverFailure take
 * the server's answer, onRequestError a request that could not be made. The listener must be one
 * of the requester's classes.
 */
abstract class ResponseCallback(private val requesterClasses: Array<out Class<*>>) {

    var listener: Any? = null
        set(value) {
            require(value == null || requesterClasses.any { it.isInstance(value) }) {
                "The listener is not a " + requesterClasses.joinToString { it.simpleName }
            }
            field = value
        }

    abstract fun deliverSuccess(responseObj: Any?)

    abstract fun deliverFailure(errorObj: Any?)

    fun onRequestError(error: RequestError) {
        when (val current = listener) {
            is RequestErrorCallback -> current.onRequestError(error)
            is VirtualCurrencyRequestListener -> current.onRequestError(error)
        }
    }
}
