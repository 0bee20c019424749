/*
 * Reports a fallback show attempt to analytics. It builds a SHOW_AD_FALLBACK_ATTEMPT event for the
 * placement's ad type and id, then fills in request info, network info, the fallback parameters
 * and the auction headers before handing it to the blocking event sender.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.FairBidUtils as n
import app.ads.AdInfo2 as AdInfo
import app.ads.DisplayManager
import app.ads.MediationEventReporter
import app.ads.AdSessionInfo as PlacementRequestResult
import app.ads.MediationEventReporter.Companion.toAdNetworkHeaders
import app.ads.MediationEventReporter.Companion.toNetworkInfo
import app.ads.MediationEventReporter.Companion.toRequestInfo
import app.adunit.AdUnitNetworkInfo
import app.ads.PlacementShow
import com.fyber.fairbid.mediation.display.NetworkModel

class FallbackShowAction(
    private val controller: DisplayManager,
    private val placementShow: PlacementShow,
) : (NetworkModel, AdInfo, ShowSource) -> Unit {
    override fun invoke(networkModel: NetworkModel, auctionData: AdInfo, showSource: ShowSource) {
        with(controller.analyticsReporter) {
            val attempt = eventFactory.createEvent(SdkEvent.SHOW_AD_FALLBACK_ATTEMPT)
            // placementRequestResult is cast to AdSessionInfo, which supplies the ad type,
            // placement id, mediation request and ad unit used below.
            val requestResult = placementShow.placementRequestResult as PlacementRequestResult
            val event = attempt.withAutoRequesting(requestResult.adType, requestResult.placementId)
            event.requestInfo = requestResult.mediationRequest.toRequestInfo()
            val model = placementShow.networkModel
            // Without a network model, the network info is built from the ad unit's placement id
            // only.
            event.networkInfo = if (model != null) {
                model.toNetworkInfo()
            } else {
                AdUnitNetworkInfo(requestResult.adUnit.placementId)
            }
            // fallback_name comes from the show source label, and the reason is the same
            // show_failure value on every call.
            event.params["fallback"] = true
            event.params["fallback_name"] = showSource.label
            event.params["fallback_reason"] = "show_failure"
            event.adNetworkHeaders = auctionData.toAdNetworkHeaders()
            n.a(blockingEventSender, event, event, false)
        }
    }
}
