package androidx.appcompat.app

import android.content.Context
import androidx.appcompat.widget.w_2
import com.fyber.fairbid.ads.OfferWall
import com.fyber.requesters.RequestError
import requests.ResponseCallback

/**
 * An offer wall request (its show, a currency request): c is its listener until the request runs,
 * then the response handler (b) the listener was handed to; d holds its values, which d() sets and
 * c(context, values) sends. The offer wall must have started.
 */
abstract class i0_2(callback: Any) {
    @JvmField
    var c: Any? = callback

    @JvmField
    var d: Any? = w_2()

    abstract fun b(): ResponseCallback

    abstract fun c(context: Context, response: w_2)

    abstract fun d()

    /** Runs the request; a failure to make it reaches the listener as a request error. */
    fun a(context: Context?) {
        val handler = b()
        handler.listener = c
        c = handler
        when {
            !OfferWall.isStarted() -> handler.onRequestError(RequestError.SDK_NOT_STARTED)
            context == null -> handler.onRequestError(RequestError.NULL_CONTEXT_REFERENCE)
            else -> {
                d()
                c(context, d as w_2)
            }
        }
    }

    /** A value the request sends. */
    fun put(key: String, value: Any?): i0_2 {
        (d as w_2).put(key, value)
        return this
    }
}
