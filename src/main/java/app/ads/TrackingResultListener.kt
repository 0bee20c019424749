/*
 * Turns the completion of one future of a shown placement into tracking. eventType selects
 * handling for the display result or the ad close, and any other value is treated as a billable
 * impression. A timed-out display produces a SHOW_FAIL_TIMEOUT event carrying latency, age and the
 * display timeout. A confirmed close produces an AD_CLOSE event carrying the time since show
 * success. A billable impression pings the winner's impression URL. The throwable passed to
 * onComplete is not read, and the events are handed over with the tracker's blockingEventSender.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import android.text.TextUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.internal.Logger
import com.fyber.offerwall.SdkEvent as q1_2
import com.fyber.offerwall.ShowSource
import app.ads.AnalyticsEvent as Event
import app.ads.MediationEventReporter.Companion.applyAgeAndLatency
import app.ads.MediationEventReporter.Companion.applyFallbackInfo
import app.ads.MediationEventReporter.Companion.fillShowFields
import app.ads.MediationEventReporter.Companion.toAdNetworkHeaders

class TrackingResultListener(
    val reporter: ShowEventListener,
    val placement: PlacementShow,
    val eventType: Int
) :
    SettableFuture.Listener<Any?> {
    /**
     * The result is cast according to eventType. handleDisplayResult needs it non-null, while the
     * other two handlers act only on true.
     */
    override fun onComplete(result: Any?, throwable: Throwable?) {
        when (eventType) {
            DISPLAY_RESULT -> handleDisplayResult(result as DisplayResult?, placement)
            AD_CLOSE -> handleAdClose(result as Boolean?, placement)
            else -> handleBillableImpression(result as Boolean?, placement)
        }
    }

    private fun handleDisplayResult(displayResult: DisplayResult?, placement: PlacementShow) {
        Logger.debug("TrackingEventReporter - DisplayResult: $displayResult")

        displayResult!!.apply {
            // Successful displays are not reported here.
            if (isSuccess) {
                return
            }
            val displayError = error
            if (displayError != null && displayError.errorType == DisplayResult.ErrorType.TIMEOUT) {
                val displayTimeout = displayTimeout
                val now: Long = reporter.clock.currentTimeMillis()
                // Latency runs from the placement request, and age is measured against the
                // session's expiresAt: for example, now 10,000 and expiresAt 9,000 give an age of
                // 1,000.
                val latency: Long = (now - placement.requestTimestamp)
                // placementRequestResult must be an AdSessionInfo, or this cast throws.
                val sessionInfo = placement.placementRequestResult as AdSessionInfo
                val age: Long = now - sessionInfo.expiresAt
                val tracker = reporter.showTracker
                val event: Event = tracker.toTrackableEvent(
                    tracker.eventFactory.createEvent(q1_2.SHOW_FAIL_TIMEOUT),
                    placement.networkModel,
                    sessionInfo.auditResult
                )
                event.applyAgeAndLatency(placement, latency, age)
                event.applyFallbackInfo(placement)
                event.params["display_timeout"] = displayTimeout.toLong()
                event.adNetworkHeaders = placement.winnerInfo.toAdNetworkHeaders()
                n.a(tracker.blockingEventSender, event, event, false)
            } else if (placement.winnerType != ShowSource.REQUEST_WINNER) {
                reporter.handleShowEvent(2, placement, errorMessage)
            }
        }
    }

    private fun handleAdClose(
        displayEventFired: Boolean?, placement: PlacementShow
    ) {
        // Only a true flag emits AD_CLOSE; false or null is ignored.
        if (displayEventFired == true) {
            // Latency counts from show success: a close at 15,000 after success at 12,000 gives
            // 3,000.
            val latency: Long = (reporter.clock.currentTimeMillis() -
                    placement.showSuccessTimestamp)
            val tracker = reporter.showTracker
            val closeEvent: Event = tracker.eventFactory.createEvent(q1_2.AD_CLOSE)
            val sessionInfo = placement.placementRequestResult as AdSessionInfo
            val event: Event = tracker.toTrackableEvent(
                closeEvent,
                placement.networkModel,
                sessionInfo.auditResult
            )
            event.fillShowFields(placement)
            event.adNetworkHeaders = placement.winnerInfo.toAdNetworkHeaders()
            event.params["latency"] = latency
            n.a(tracker.blockingEventSender, event, event, false)
        }
    }

    private fun handleBillableImpression(isBillable: Boolean?, placement: PlacementShow) {
        Logger.debug("TrackingEventReporter - billable impression: $isBillable")
        if (isBillable == true) {
            // A missing winnerInfo, trackingUrls or URL all give null, and TextUtils.isEmpty
            // treats null as empty.
            val impressionUrl: String? = placement.winnerInfo?.trackingUrls?.impressionUrl
            if (!TextUtils.isEmpty(impressionUrl)) {
                HttpClient.createHttpConnectionBuilder(impressionUrl)
                    .build()
                    .trigger(reporter.scheduler)
            } else {
                Logger.debug("TrackingEventReporter - impression not being tracked for successfully shown ad because impression URL was not found")
            }
            // Show event 3 is reported whether or not the URL was pinged.
            reporter.handleShowEvent(3, placement, null)
        }
    }

    companion object {
        private const val DISPLAY_RESULT = 0
        private const val AD_CLOSE = 1
    }

}
