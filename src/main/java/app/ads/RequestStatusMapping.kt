/*
 * Reads a FetchResult's failure and picks the offer wall RequestStatus for it. A result with no
 * failure counts as a fill.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.offerwall.RequestStatus

/** The request status a fetch result stands for; null for a fetch that was never made. */
object RequestStatusMapping {
    @JvmStatic
    fun of(fetchResult: FetchResult): RequestStatus? {
        val failure = fetchResult.fetchFailure ?: return RequestStatus.FILL
        // Error types not listed here, such as NO_FILL or NETWORK_ERROR, all end up as NO_FILL.
        return when (failure.errorType) {
            RequestFailure.TIMEOUT -> RequestStatus.TIMEOUT
            RequestFailure.SKIPPED -> RequestStatus.SKIPPED
            RequestFailure.CAPPED -> RequestStatus.CAPPED
            RequestFailure.ADAPTER_NOT_STARTED -> RequestStatus.ADAPTER_ERROR
            RequestFailure.UNSUPPORTED_AD_TYPE -> RequestStatus.UNSUPPORTED_AD_TYPE
            // This is the one case that returns null, so callers must handle a missing status.
            RequestFailure.NOT_YET_REQUESTED -> null
            else -> RequestStatus.NO_FILL
        }
    }
}
