package com.fyber.offerwall

import ads.AdInfo
import app.ads.DisplayManager
import app.ads.MediationEventReporter
import ads.PlacementRequestResult
import app.ads.PlacementShow
import com.fyber.fairbid.mediation.display.NetworkModel
import network.NetworkInfo

class FallbackShowAction(
    private val controller: DisplayManager,
    private val placementShow: PlacementShow,
) : (NetworkModel, AdInfo, ShowSource) -> Unit {
    /**
     * Reports one fallback attempt after a show failure. Nothing is shown here.
     */
    override fun invoke(networkModel: NetworkModel, auctionData: AdInfo, showSource: ShowSource) {
        with(controller.analyticsReporter) {
            val attempt = eventFactory.create(SdkEvent.SHOW_AD_FALLBACK_ATTEMPT)
            val requestResult = placementShow.placementRequestResult as PlacementRequestResult
            val event = attempt.withAutoRequesting(requestResult.adType, requestResult.placementId)
            event.requestInfo = MediationEventReporter.requestInfo(requestResult.mediationRequest)
            val model = placementShow.networkModel
            // If the show has no network model, the network info carries only the ad unit id.
            event.networkInfo = if (model != null) {
                MediationEventReporter.networkInfo(model)
            } else {
                NetworkInfo(requestResult.adUnit.id)
            }
            // These three params tag the event as a fallback, with the source name and a fixed
            // reason.
            event.customParams["fallback"] = true
            event.customParams["fallback_name"] = showSource.sourceName
            event.customParams["fallback_reason"] = "show_failure"
            // Headers come from the auctionData argument, not from placementShow.winnerInfo.
            event.adNetworkHeaders = MediationEventReporter.adNetworkHeadersFromChain(auctionData)
            kotlin.jvm.internal.n.a(blockingEventSender, event, event, false)
        }
    }
}
