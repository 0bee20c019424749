/*
 * Turns an InMobi ad request status into a FetchFailure. The status code picks the failure type,
 * and the status message becomes the failure's message.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.inmobi.ads.InMobiAdRequestStatus

/** An InMobi request status as the second SDK's fetch failure. */
object RequestStatusMapper {
    @JvmStatic
    fun map(status: InMobiAdRequestStatus): FetchFailure {
        // Any code not named here falls through to INTERNAL.
        val type = when (status.statusCode) {
            InMobiAdRequestStatus.StatusCode.NO_FILL -> RequestFailure.NO_FILL
            // All three connectivity codes share NETWORK_ERROR.
            InMobiAdRequestStatus.StatusCode.NO_NETWORK,
            InMobiAdRequestStatus.StatusCode.NETWORK_UNREACHABLE,
            InMobiAdRequestStatus.StatusCode.NETWORK_CONNECTION_ERROR -> RequestFailure.NETWORK_ERROR
            InMobiAdRequestStatus.StatusCode.SERVER_ERROR -> RequestFailure.REMOTE_ERROR
            else -> RequestFailure.INTERNAL
        }
        return FetchFailure(type, status.message)
    }
}
