/*
 * Watches ad-request events and, for a priority-1 display request that was not cached and whose
 * network fetch succeeded, attaches listeners to the ad display's futures and streams, each run on
 * the scheduler. Those listeners receive this object and the show. handleShowEvent and
 * reportAdClick build analytics events through showTracker's event factory, add timing, winner and
 * pricing data, and pass each event with showTracker.blockingEventSender to n.a. Show failures are
 * handed to showTracker.reportShowFailure instead.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import app.callbacks.ClickEventCallback
import app.ads.AdRequestBase as AdEvent
import app.ads.AdSessionInfo as PlacementRequestResult
import app.ads.MediationEventReporter.Companion.applyAgeAndLatency
import app.ads.MediationEventReporter.Companion.applyFallbackInfo
import app.ads.MediationEventReporter.Companion.extractPricing
import app.ads.MediationEventReporter.Companion.fillShowFields
import app.ads.MediationEventReporter.Companion.toAdNetworkHeaders
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.user.UserInfo
import java.util.concurrent.ScheduledThreadPoolExecutor

class ShowEventListener(
    @JvmField val scheduler: ScheduledThreadPoolExecutor,
    val showTracker: MediationEventReporter,
    val clock: Utils.ClockHelper
) : EventStream.EventListener<AdEvent> {
    /** [result] is 1 for a show success, 2 for a show failure and 3 for a billable show success. */
    fun handleShowEvent(
        result: Int,
        display: PlacementShow,
        errorMessage: String?
    ) {
        // One timestamp feeds both differences. For example, a request at 1000 shown at 1500 gives
        // 500 ms latency, and with expiresAt 1400 the ad is 100 ms past expiry; a negative value
        // means it had not yet expired.
        val now = System.currentTimeMillis()
        val displayLatencyMs = now - display.requestTimestamp
        // The cast requires placementRequestResult to be an AdSessionInfo; any other type throws
        // ClassCastException.
        val requestResult: PlacementRequestResult = display.placementRequestResult as PlacementRequestResult
        val shownAdIsExpiredBy = now - requestResult.expiresAt

        // A result other than 1, 2 or 3 matches no branch and reports nothing.
        when (result) {
            1 -> {
                val ba: AnalyticsEvent =
                    showTracker.eventFactory.createEvent(com.fyber.offerwall.SdkEvent.SHOW_SUCCESS)
                val showSuccessEvent = with(showTracker) {
                    ba.withAutoRequesting(
                        requestResult.adType,
                        requestResult.placementId
                    )
                }
                showSuccessEvent.applyAgeAndLatency(
                    display, displayLatencyMs, shownAdIsExpiredBy
                )
                // Fallback info is added only to the plain show-success event.
                showSuccessEvent.applyFallbackInfo(display)
                val winner = display.winnerInfo
                showSuccessEvent.adNetworkHeaders = winner.toAdNetworkHeaders()
                val eCpm = display.winner.extractPricing()
                // The eCPM and user id go into params only for the plain show success, not for the
                // billable one.
                showSuccessEvent.params["ecpm"] = eCpm
                showSuccessEvent.params["user_id"] = UserInfo.getUserId()
                val showOptions: ShowOptions? = display.showOptions
                // A payload is attached only when custom parameters exist; null options or an
                // empty map leave it unset.
                if (showOptions != null && showOptions.customParameters.isNotEmpty()) {
                    showSuccessEvent.payload = AdEventAdapter(showOptions.customParameters)
                }
                n.a(showTracker.blockingEventSender, showSuccessEvent, showSuccessEvent, false)
            }
            2 -> {
                // Failures are built and reported by the tracker itself, with the error message
                // passed through unchanged.
                showTracker.reportShowFailure(
                    display,
                    displayLatencyMs,
                    shownAdIsExpiredBy,
                    errorMessage
                )
            }
            // The billable event carries age, latency and winner headers, but no fallback info,
            // eCPM, user id or custom payload.
            3 -> {
                val ba: AnalyticsEvent =
                    showTracker.eventFactory.createEvent(com.fyber.offerwall.SdkEvent.BILLABLE_SHOW_SUCCESS)
                val billableShowEventBase = with(showTracker) {
                    ba.withAutoRequesting(
                        requestResult.adType,
                        requestResult.placementId
                    )
                }
                billableShowEventBase.applyAgeAndLatency(
                    display,
                    displayLatencyMs,
                    shownAdIsExpiredBy
                )
                val winner1 = display.winnerInfo
                billableShowEventBase.adNetworkHeaders = winner1.toAdNetworkHeaders()
                n.a(
                    showTracker.blockingEventSender,
                    billableShowEventBase,
                    billableShowEventBase,
                    false
                )
            }
        }
    }

    /**
     * Builds an ad-click event from the show's common fields and the winner's headers, and adds
     * the time elapsed since the show succeeded.
     */
    fun reportAdClick(display: PlacementShow) {
        val now = System.currentTimeMillis()
        // Measured from the show's success.
        val clickLatency: Long = now - display.showSuccessTimestamp
        val result: PlacementRequestResult = display.placementRequestResult as PlacementRequestResult
        val ba: AnalyticsEvent = showTracker.eventFactory.createEvent(com.fyber.offerwall.SdkEvent.AD_CLICK)
        val build = with(showTracker) {
            ba.withAutoRequesting(
                result.adType,
                result.placementId
            )
        }
        build.fillShowFields(display)
        val winner = display.winnerInfo
        build.adNetworkHeaders = winner.toAdNetworkHeaders()
        // For example, a show succeeding at 2000 and a click at 2600 gives a latency of 600.
        build.params["latency"] = clickLatency
        n.a(showTracker.blockingEventSender, build, build, false)
    }

    override fun onEvent(adDisplayed: AdEvent) {
        // Only priority-1 events are handled, and the cast to DisplayRequest below relies on that
        // check.
        if (adDisplayed.getPriority() == 1) {
            val ready: DisplayRequest = adDisplayed as DisplayRequest
            // Cached displays get no tracking listeners at all.
            if (!ready.isCached) {
                val request: MediationRequest = ready.request
                val showrequest: PlacementShow = ready.source
                val placementRequestResult = showrequest.placementRequestResult as PlacementRequestResult
                // Nothing is tracked when the network fetch did not succeed.
                if (!placementRequestResult.isNetworkFetchSuccessful()) {
                    return
                }
                val type = placementRequestResult.adType
                val display: AdDisplay = ready.display
                // The displayed listener is attached for every ad type, banners included.
                display.adDisplayedListener
                    .addListener(
                        com.applovin.impl.mediation.debugger.ui.a.g_2(
                            this,
                            request,
                            showrequest,
                            display,
                            4
                        ),
                        scheduler
                    )
                // Show-result and close tracking are attached for every type except banners.
                if ((showrequest.placementRequestResult as PlacementRequestResult).adType != Constants.AdType.BANNER) {
                    display.displayEventStream.firstEventFuture
                        .addListener(
                            TrackingResultListener(
                                this,
                                showrequest,
                                0
                            ),
                            scheduler
                        )
                    display.closeListener
                        .addListener(
                            TrackingResultListener(this, showrequest, 1),
                            scheduler
                        )
                }
                // Banners register on the click stream itself, while other types register on its
                // first-event future, so a non-banner display reacts only to its first click.
                if (type == Constants.AdType.BANNER) {
                    display.clickEventStream.addListener(
                        ClickEventCallback(
                            2,
                            this,
                            showrequest
                        ),
                        scheduler
                    )
                } else {
                    display.clickEventStream
                        .firstEventFuture
                        .addListener(
                            ClickTrackingCallback(
                                this,
                                display.clickEventStream.firstEventFuture,
                                showrequest
                            ),
                            scheduler
                        )
                }
                // Reward tracking is added for rewarded ads only.
                if (type == Constants.AdType.REWARDED) {
                    display.rewardListener.addListener(
                        CompletionTrackingCallback(
                            this,
                            display.rewardListener,
                            showrequest
                        ),
                        scheduler
                    )
                }
            }
        }
    }
}
