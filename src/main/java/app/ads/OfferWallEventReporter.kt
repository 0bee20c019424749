/*
 * Builds offer wall failure events for virtual currency requests and for show attempts, each
 * stamped with the milliseconds elapsed since a start time the caller supplies. Both methods take
 * the event from eventFactory, fill its params, then pass it to n.a together with
 * blockingEventSender.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.fairbid.ads.offerwall.ShowOptions
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse
import com.fyber.fairbid.internal.Utils
import com.fyber.offerwall.SdkEvent as q1_2

class OfferWallEventReporter(
    private val sdkStartReporter: SdkStartReporter,
    val eventFactory: OfferWallEventFactory,
    val blockingEventSender: AdEventHandler,
    private val clockHelper: Utils.ClockHelper
) : ErrorRecorder {

    fun reportVcsRequestFailure(initStartTimestamp: Long, error: VirtualCurrencyErrorResponse) {
        // The latency is a plain wall-clock difference, so a start of 1000 read at 1250 gives 250
        // ms; the caller's timestamp must come from System.currentTimeMillis too.
        val latency = System.currentTimeMillis() - initStartTimestamp

        val event = eventFactory.createEvent(q1_2.OFFER_WALL_VCS_REQUEST_FAILURE).apply {
            params["currency_id"] = error.currencyId
            params["error_message"] = error.serverErrorMessage
            params["latency"] = latency
            params["ofw_error"] = error.error
        }

        n.a(blockingEventSender, event, event, false)
    }

    fun reportShowFailure(
        initStartTime: Long,
        showOptions: ShowOptions,
        instanceId: String?,
        requestId: String,
        error: OfferWallError
    ) {
        val elapsedMs = System.currentTimeMillis() - initStartTime
        val account = eventFactory.createEvent(q1_2.OFFER_WALL_SHOW_FAILURE).apply {
            metadata = ShowEventMetadata(requestId, instanceId, 1)
            params["latency"] = elapsedMs
            // Unlike the VCS failure, which stores error.error, this stores the OfferWallError
            // itself.
            params["ofw_error"] = error
        }

        n.a(blockingEventSender, account, account, false)
    }
}
