/*
 * Processes the result of a display attempt. It publishes a DisplayRequest built from the index,
 * result and ad type on the controller's lifecycle stream and reports a no-fill show failure for
 * non-banner ads. Last, it passes the result to the optional callback.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.FairBidUtils as n
import app.adtype.AdTypeConverter
import app.ads.DisplayManager
import app.ads.DisplayRequest
import app.ads.FailureInfo
import app.ads.PlacementShow
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.request.MediationRequest

class DisplayResultHandler(
    private val request: MediationRequest,
    private val adType: Constants.AdType,
    private val controller: DisplayManager,
    private val index: Int,
    private val callback: ((DisplayResult, PlacementShow, AdDisplay) -> Unit)?,
    private val placementShow: PlacementShow,
) : (DisplayResult) -> Unit {
    override fun invoke(displayResult: DisplayResult) {
        // Example: a refreshed banner skips the event, while a refreshed interstitial or a first
        // banner request still sends it.
        if (!request.isRefresh || adType != Constants.AdType.BANNER) {
            // banner refreshes are not reported
            controller.adLifecycleEventStream.eventStream.sendEvent(
                DisplayRequest(
                    index,
                    displayResult,
                    adType
                )
            )
        }
        if (displayResult.fetchFailure == RequestFailure.NO_FILL && adType != Constants.AdType.BANNER) {
            with(controller.analyticsReporter) {
                val event = eventFactory.createEvent(SdkEvent.SHOW_FAILURE_NO_FILL)
                    .withAutoRequesting(adType, index)
                // The failure info carries only the ad type model and the index, with the other
                // four fields null and isAutoRequest forced to false.
                val requestInfo = FailureInfo(null, null, AdTypeConverter.toModel(adType), index, null, null)
                requestInfo.isAutoRequest = false
                event.requestInfo = requestInfo
                n.a(blockingEventSender, event, event, false)
            }
        }

        // The callback receives a newly built AdDisplay with no builder settings, not a display
        // that produced the result.
        callback?.invoke(
            displayResult,
            placementShow,
            AdDisplay.newBuilder().build()
        )
    }
}
