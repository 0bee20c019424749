/*
 * Reports the late outcome of a network fetch to analytics once its future completes, measuring
 * latency from the given start time. onComplete picks one of two event families by isPreBidder:
 * PMN events, which carry the network model, or FMP events, which are sent with no network. A
 * success builds and sends a late-load success event with privacy info and latency attached. A
 * failed result or a thrown error goes through the reporter's late-load error methods. Placement,
 * ad unit and mediation request are read from the owner when the fetch completes, not when the
 * listener is constructed.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.offerwall.AuctionResponseHandler as g_2
import app.ads.AdInfo2 as AuctionData
import app.ads.MediationEventReporter.Companion.withNetworkAndRequest
import com.fyber.offerwall.SdkEvent as q1_2

internal class FetchCompletionListener2(
    val owner: g_2,
    val startTime: Long,
    val isPreBidder: Boolean,
    val network: NetworkModel,
    val auctionData: AuctionData) : SettableFuture.Listener<Any?> {

    override fun onComplete(value: Any?, throwable: Throwable?) {
        // The cast accepts null, so a completion that carries only a throwable reaches the
        // throwable branch. A non-null value that is not a FetchResult would throw
        // ClassCastException here.
        val result = value as FetchResult?
        if (result?.fetchFailure?.errorType == RequestFailure.CANCELED) {
            return
        }
        val finishTime = System.currentTimeMillis()
        // Wall-clock latency: a start of 1000 and a finish of 1250 give 250 ms, which is stored
        // under the "latency" param or passed to the error reporter.
        val latencyMillis = finishTime - startTime
        val analyticsReporter = owner.analyticsReporter
        if (isPreBidder) {
            val placement = owner.placement
            val adUnit = owner.adUnit
            val mediationRequest = owner.mediationRequest
            // When both the result and the throwable are null, nothing is reported.
            if (result != null) {
                if (result.isSuccess) {
                    val event = with(analyticsReporter) { eventFactory.createEvent(q1_2.PMN_LATE_LOAD_SUCCESS).withAutoRequesting(placement.adType, placement.id) }
                        .withNetworkAndRequest(network, adUnit, mediationRequest, auctionData).apply {
                        privacyInfo = analyticsReporter.privacyParamsFactory.getPrivacyInfo()
                        this.params["latency"] = latencyMillis
                    }
                    n.a(analyticsReporter.blockingEventSender, event, event, false)
                } else {
                    // A result that exists but is not a success is reported with a generic
                    // message; its fetchFailure details are not passed on.
                    analyticsReporter.reportPmnLateLoadError(network, placement, adUnit, mediationRequest, auctionData, "The fetch was unsuccessful", latencyMillis)
                }
            } else if (throwable != null) {
                analyticsReporter.reportPmnLateLoadError(network, placement, adUnit, mediationRequest, auctionData, "The following error arose when fetching the network: $throwable", latencyMillis)
            }
        } else {
            val placement = owner.placement
            val adUnit = owner.adUnit
            val mediationRequest = owner.mediationRequest
            if (result != null) {
                if (result.isSuccess) {
                    val event = with(analyticsReporter) { eventFactory.createEvent(q1_2.FMP_LATE_LOAD_SUCCESS).withAutoRequesting(placement.adType, placement.id) }
                        .withNetworkAndRequest(null, adUnit, mediationRequest, auctionData).apply {
                        privacyInfo = analyticsReporter.privacyParamsFactory.getPrivacyInfo()
                        this.params["latency"] = latencyMillis
                    }
                    n.a(analyticsReporter.blockingEventSender, event, event, false)
                } else {
                    analyticsReporter.reportFmpLateLoadError(placement, adUnit, mediationRequest, auctionData, "The fetch was unsuccessful", latencyMillis)
                }
            } else if (throwable != null) {
                analyticsReporter.reportFmpLateLoadError(placement, adUnit, mediationRequest, auctionData, "The following error arose when fetching the network: $throwable", latencyMillis)
            }
        }
    }
}
