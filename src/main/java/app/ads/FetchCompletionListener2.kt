package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.offerwall.g_2
import com.fyber.offerwall.SdkEvent as q1_2

/**
 * Reports fetch results that complete late to analytics. Pre-bidder networks use PMN events and
 * carry the network; the other path uses FMP events.
 */
internal class FetchCompletionListener2(
    val owner: g_2,
    val startTime: Long,
    val isPreBidder: Boolean,
    val network: NetworkModel,
    val auctionData: AuctionData) : SettableFuture.Listener {

    override fun onComplete(value: Any?, throwable: Throwable?) {
        // value may be null. With no result and a throwable, an error is reported; if both are
        // null, nothing is reported.
        val result = value as FetchResult?
        if (result?.fetchFailure?.errorType == RequestFailure.CANCELED) {
            return
        }
        val finishTime = System.currentTimeMillis()
        // Wall-clock time from the fetch start to completion. For example, a start of 1,000 and a
        // finish of 1,250 gives 250 ms.
        val latencyMillis = finishTime - startTime
        val analyticsReporter = owner.g
        if (isPreBidder) {
            val placement = owner.a_4
            val adUnit = owner.b
            val mediationRequest = owner.c
            if (result != null) {
                if (result.isSuccess) {
                    val event = AnalyticsReporter.withNetworkAndRequest(
                        commonAnalyticsProperties = analyticsReporter.withAutoRequesting(
                            analyticsReporter.eventFactory.createEvent(
                                q1_2.PMN_LATE_LOAD_SUCCESS
                            ),
                            placement.adType,
                            placement.id
                        ),
                        network = network,
                        adUnit = adUnit,
                        mediationRequest = mediationRequest,
                        auctionData = auctionData
                    ).apply {
                        privacyInfo = analyticsReporter.privacyParamsFactory.getPrivacyParams()
                        // Latency is attached to the success event. Error reports pass it as
                        // latencyMillis.
                        this.params["latency"] = latencyMillis
                    }
                    kotlin.jvm.internal.n.a(analyticsReporter.blockingEventSender, event, event, false)
                } else {
                    // A result that is present but not successful carries no throwable text, so a
                    // fixed message is used.
                    analyticsReporter.reportLateLoadError(
                        network = network,
                        placement = placement,
                        adUnit = adUnit,
                        mediationRequest = mediationRequest,
                        auctionData = auctionData,
                        errorMessage = "The fetch was unsuccessful",
                        latencyMillis = latencyMillis
                    )
                }
            } else if (throwable != null) {
                // Reached only when there is no result. The throwable's text is embedded in the
                // message.
                analyticsReporter.reportLateLoadError(
                    network = network,
                    placement = placement,
                    adUnit = adUnit,
                    mediationRequest = mediationRequest,
                    auctionData = auctionData,
                    errorMessage = "The following error arose when fetching the network: $throwable",
                    latencyMillis = latencyMillis
                )
            }
        } else {
            val placement = owner.a_4
            val adUnit = owner.b
            val mediationRequest = owner.c
            if (result != null) {
                if (result.isSuccess) {
                    // This FMP success event is sent with network = null even though a network
                    // model is held.
                    val event = AnalyticsReporter.withNetworkAndRequest(
                        commonAnalyticsProperties = analyticsReporter.withAutoRequesting(
                            eventProperties = analyticsReporter.eventFactory.createEvent(
                                q1_2.FMP_LATE_LOAD_SUCCESS
                            ),
                            adType = placement.adType,
                            placementId = placement.id
                        ),
                        network = null,
                        adUnit = adUnit,
                        mediationRequest = mediationRequest,
                        auctionData = auctionData
                    ).apply {
                        privacyInfo = analyticsReporter.privacyParamsFactory.getPrivacyParams()
                        this.params["latency"] = latencyMillis
                    }
                    kotlin.jvm.internal.n.a(analyticsReporter.blockingEventSender, event, event, false)
                } else {
                    // The FMP error report takes no network argument, unlike the pre-bidder path.
                    analyticsReporter.reportFmpLateLoadError(
                        placement = placement,
                        adUnit = adUnit,
                        mediationRequest = mediationRequest,
                        auctionData = auctionData,
                        errorMessage = "The fetch was unsuccessful",
                        latencyMillis = latencyMillis
                    )
                }
            } else if (throwable != null) {
                analyticsReporter.reportFmpLateLoadError(
                    placement = placement,
                    adUnit = adUnit,
                    mediationRequest = mediationRequest,
                    auctionData = auctionData,
                    errorMessage = "The following error arose when fetching the network: $throwable",
                    latencyMillis = latencyMillis
                )
            }
        }
    }
}
