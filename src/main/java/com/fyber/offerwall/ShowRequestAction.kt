/*
 * Runs when a show is requested. It clears the pending-show marker that the expiration tracker
 * holds for this ad. Then, unless the request is a refresh, it sends a SHOW_AD_INSTANCE_ATTEMPT
 * analytics event filled with show fields, fallback info and winner headers.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.FairBidUtils as n
import app.ads.CacheKeyProvider
import app.ads.DisplayManager
import app.ads.MediationEventReporter
import app.ads.AdSessionInfo as PlacementRequestResult
import app.ads.MediationEventReporter.Companion.applyFallbackInfo
import app.ads.MediationEventReporter.Companion.fillShowFields
import app.ads.MediationEventReporter.Companion.toAdNetworkHeaders
import app.ads.PlacementShow
import com.fyber.fairbid.mediation.request.MediationRequest

class ShowRequestAction(
    private val controller: DisplayManager,
    private val cacheKeyProvider: CacheKeyProvider,
    private val request: MediationRequest,
    private val placementShow: PlacementShow,
) : () -> Unit {
    override fun invoke() {
        val adInfo = (cacheKeyProvider as PlacementRequestResult).resolveAdInfo()
        // The tracker is looked up by the resolved ad info, and when there is no tracker or no
        // pending show the null-aware call does nothing.
        controller.expirationManager.trackers[adInfo]?.pendingShow?.set(null)
        // Clearing happens before this return, so refresh requests still release the pending show.
        if (request.isRefresh) return // do not report show call for refresh request
        with(controller.analyticsReporter) {
            val event = eventFactory.createEvent(SdkEvent.SHOW_AD_INSTANCE_ATTEMPT)
                .withAutoRequesting(
                    (placementShow.placementRequestResult as PlacementRequestResult).adType,
                    (placementShow.placementRequestResult as PlacementRequestResult).placementId,
                )
            event.fillShowFields(placementShow)
            event.applyFallbackInfo(placementShow)
            event.adNetworkHeaders = placementShow.winnerInfo.toAdNetworkHeaders()
            n.a(blockingEventSender, event, event, false)
        }
    }
}
