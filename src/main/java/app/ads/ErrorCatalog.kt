/*
 * Holds a shared fallback error pair and a helper that returns either an error code or an error
 * message.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import kotlin.Pair as ValuePair
import com.fyber.currency.VirtualCurrencyErrorResponse.ErrorType

class ErrorCatalog {

    val impressionIds: HashMap<Any, Any> = HashMap()

    companion object {
        @JvmField
        val DEFAULT_ERROR = ValuePair(ErrorType.ERROR_OTHER, "Unknown error")

        @JvmStatic
        fun firstNonEmpty(errorCode: String?, errorMessage: String?): String? {
            // Gives errorCode when n.t(errorCode) is true, otherwise errorMessage, which may
            // itself be null.
            return if (!n.t(errorCode)) errorMessage else errorCode
        }
    }
}
