/*
 * Handles the completion of one network fetch future in an auction. It sends analytics for the
 * outcome, posts a load status, and always (except for a cancelled fetch) sets a NetworkResult on
 * the auction's result future. isProgrammatic chooses the event family: PMN events carry the
 * network model, while FMP events pass a null network and add the fallback flag. A throwable
 * replaces whatever fetchResult held with a TIMEOUT or SKIPPED failure. If there is neither a
 * result nor a throwable, the fetch becomes FetchFailure.UNKNOWN, so the auction future still gets
 * a value.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.offerwall.LoadState
import com.fyber.offerwall.AuctionResponseHandler as g_2
import app.ads.AdInfo2 as AuctionData
import app.ads.MediationEventReporter.Companion.withNetworkAndRequest
import com.fyber.offerwall.SdkEvent as q1_2

class FetchCompletionListener3(
    val isProgrammatic: Boolean,
    val timeout: Int,
    val auctionRequest: g_2,
    val fetchOptions: FetchOptions,
    val networkModel: NetworkModel,
    val networkAdapter: NetworkAdapter,
    val fetchContext: AuctionData,
    val demandSource: String,
    val startTimeMillis: Long
) : SettableFuture.Listener<FetchResult> {

    override fun onComplete(t: FetchResult?, throwable: Throwable?) {
        // var because it is replaced further down when the future completed with a throwable, or
        // with neither a result nor a throwable.
        var fetchResult = t

        // If cancelled, we don't want to continue here generating errors
        if (fetchResult?.fetchFailure?.errorType == RequestFailure.CANCELED) {
            // A cancelled fetch returns before any analytics, logging or auctionRequest.auctionResultFuture.set, so
            // no NetworkResult is set for it.
            return
        }

        // Request data shared by every analytics event and by the NetworkResult built at the end.
        val mediationRequest = auctionRequest.mediationRequest
        val adUnit = auctionRequest.adUnit
        val placement = auctionRequest.placement
        val analyticsReporter = auctionRequest.analyticsReporter
        if (isProgrammatic) {
            // Latency is wall-clock time from startTimeMillis to completion. For example, start
            // 1000 and now 1350 give a latency of 350 ms.
            val latency = System.currentTimeMillis() - startTimeMillis
            // When both fetchResult and throwable are null, neither branch sends an analytics
            // event, but the future is still set with UNKNOWN further down.
            if (fetchResult != null) {
                if (fetchResult.isSuccess()) {
                    val event = with(analyticsReporter) { eventFactory.createEvent(q1_2.PMN_LOAD_SUCCESS).withAutoRequesting(placement.adType, placement.id) }.withNetworkAndRequest(
                        networkModel,
                        adUnit,
                        mediationRequest,
                        fetchContext
                    )
                    // Each event built in this method gets the current session state and the
                    // latency before it is sent.
                    event.sessionState = com.fyber.fairbid.internal.e_2.b.E.value.currentState()
                    event.params["latency"] = latency
                    // Submit the event
                    n.a(analyticsReporter.blockingEventSender, event, event, false)
                } else {
                    // A completed but unsuccessful fetch is reported with a fixed message, because
                    // no throwable exists to describe it.
                    analyticsReporter.reportPmnLoadError(
                        networkModel,
                        placement,
                        adUnit,
                        mediationRequest,
                        fetchContext,
                        "The fetch was unsuccessful",
                        latency
                    )
                }
            } else if (throwable != null) {
                // The same check on the throwable is stored as isTimeout further down. When it is
                // true, a timeout event is sent; any other throwable is reported as a load error
                // that includes its text.
                if (com.fyber.fairbid.common.concurrency.a.a(throwable)) {
                    val event = with(analyticsReporter) { eventFactory.createEvent(q1_2.PMN_LOAD_TIMEOUT).withAutoRequesting(placement.adType, placement.id) }.withNetworkAndRequest(
                        networkModel,
                        adUnit,
                        mediationRequest,
                        fetchContext
                    )
                    event.sessionState = com.fyber.fairbid.internal.e_2.b.E.value.currentState()
                    event.params["latency"] = latency
                    // The configured timeout goes under pmn_timeout for programmatic fetches. The
                    // non-programmatic branch uses exchange_timeout instead.
                    event.params["pmn_timeout"] = timeout
                    // Submit the event
                    n.a(analyticsReporter.blockingEventSender, event, event, false)
                } else {
                    analyticsReporter.reportPmnLoadError(
                        networkModel,
                        placement,
                        adUnit,
                        mediationRequest,
                        fetchContext,
                        "The following error arose when fetching the network: $throwable",
                        latency
                    )
                }
            }
        } else {
            val latency = System.currentTimeMillis() - startTimeMillis
            // Read once and attached to every FMP event and error report below.
            val fallback = auctionRequest.fallback
            if (fetchResult != null) {
                if (fetchResult.isSuccess()) {
                    // FMP events pass null where the PMN branch passes networkModel.
                    val event = with(analyticsReporter) { eventFactory.createEvent(q1_2.FMP_LOAD_SUCCESS).withAutoRequesting(placement.adType, placement.id) }.withNetworkAndRequest(
                        null,
                        adUnit,
                        mediationRequest,
                        fetchContext
                    )
                    event.sessionState = com.fyber.fairbid.internal.e_2.b.E.value.currentState()
                    event.params["latency"] = latency
                    event.params["fallback"] = fallback
                    // Submit the event
                    n.a(analyticsReporter.blockingEventSender, event, event, false)
                } else {
                    // Like the PMN error report, but without the network model and with the
                    // fallback flag.
                    analyticsReporter.reportFmpLoadError(
                        placement,
                        adUnit,
                        mediationRequest,
                        fetchContext,
                        "The fetch was unsuccessful",
                        latency,
                        fallback
                    )
                }
            } else if (throwable != null) {
                if (com.fyber.fairbid.common.concurrency.a.a(throwable)) {
                    val event = with(analyticsReporter) { eventFactory.createEvent(q1_2.FMP_LOAD_TIMEOUT).withAutoRequesting(placement.adType, placement.id) }.withNetworkAndRequest(
                        null,
                        adUnit,
                        mediationRequest,
                        fetchContext
                    )
                    event.sessionState = com.fyber.fairbid.internal.e_2.b.E.value.currentState()
                    event.params["latency"] = latency
                    // Same timeout value as in the PMN branch, stored under the exchange key.
                    event.params["exchange_timeout"] = timeout
                    event.params["fallback"] = fallback
                    // Submit the event
                    n.a(analyticsReporter.blockingEventSender, event, event, false)
                } else {
                    analyticsReporter.reportFmpLoadError(
                        placement,
                        adUnit,
                        mediationRequest,
                        fetchContext,
                        "The following error arose when fetching the network: $throwable",
                        latency,
                        fallback
                    )
                }
            }
        }

        // Posts LOAD_SUCCESS or LOAD_FAILURE for a result that was actually delivered. This runs
        // before the throwable handling, so a failure that comes only from a throwable is posted
        // in the next block instead.
        fetchResult?.let {
            if (it.isSuccess()) {
                fetchOptions.placement.id
                g_2.postPmnLoadStatus(
                    AdLogEvent(
                        LoadState.LOAD_SUCCESS,
                        networkModel.name,
                        fetchOptions.networkInstanceId
                    )
                )
                auctionRequest.auctionSettings.log("Fetch succeeded for network: " + networkModel.name)
            } else {
                fetchOptions.placement.id
                g_2.postPmnLoadStatus(
                    AdLogEvent(
                        LoadState.LOAD_FAILURE,
                        networkModel.name,
                        fetchOptions.networkInstanceId
                    )
                )
                auctionRequest.auctionSettings.log("Fetch failed for network: " + networkModel.name)
            }
        }
        // A throwable wins over any delivered result: fetchResult is overwritten, so the
        // NetworkResult reflects the error.
        if (throwable != null) {
            // The message logged here is the throwable's own message, while the SKIPPED failure
            // below takes the message of its cause.
            auctionRequest.auctionSettings.logFormat(
                "There was an error while fetching \"%s\" with fo=%s. Error - %s",
                networkModel.name,
                fetchOptions,
                throwable.message
            )
            val isTimeout = com.fyber.fairbid.common.concurrency.a.a(throwable)
            val fetchResultFactory = auctionRequest.fetchResultFactory
            val failedPlacement = auctionRequest.placement
            if (isTimeout) {
                failedPlacement.id
                g_2.postPmnLoadStatus(
                    AdLogEvent(
                        LoadState.LOAD_TIMEOUT,
                        networkModel.name,
                        fetchOptions.networkInstanceId
                    )
                )
                // The timeout case becomes a TIMEOUT failure built by the result factory, with a
                // fixed message.
                fetchResult = fetchResultFactory.a(
                    FetchFailure(RequestFailure.TIMEOUT, "Request timed out")
                )
            } else {
                failedPlacement.id
                g_2.postPmnLoadStatus(
                    AdLogEvent(
                        LoadState.UNKNOWN_ERROR,
                        networkModel.name,
                        fetchOptions.networkInstanceId
                    )
                )
                // Any other throwable becomes SKIPPED. The message is null when the throwable has
                // no cause.
                fetchResult =
                    fetchResultFactory.a(
                        FetchFailure(
                            RequestFailure.SKIPPED,
                            throwable.cause?.message
                        )
                    )
            }
        }
        // Reached with null only when the future completed with neither a result nor a throwable.
        if (fetchResult == null) {
            fetchResult = FetchResult(
                System.currentTimeMillis(),
                FetchFailure.UNKNOWN
            )
        }
        // The pricing, advertiser, creative and campaign details all come from fetchContext, and
        // the request id comes from the mediation request.
        val networkResult = NetworkResult.Builder(
            fetchResult,
            networkModel,
            networkAdapter,
            mediationRequest.requestId
        )
            .setPricingValue(fetchContext.pricingValue())
            .setDemandSource(demandSource)
            .setAdvertiserDomain(fetchContext.advertiserDomain())
            .setCreativeId(fetchContext.creativeId())
            .setCampaignId(fetchContext.campaignId())
            .build()
        // Setting the future is the step the rest of the auction receives. The cancelled early
        // return is the only path that skips it.
        auctionRequest.auctionResultFuture.set(networkResult)
        // Logged after the set, using the final fetchResult, so a replaced result is reported as
        // failed with its new message.
        auctionRequest.auctionSettings.logFormat(
            "setAuctionResult finished: %s  - ct: [%s] %s",
            networkAdapter.canonicalName,
            fetchOptions.adType,
            if (fetchResult.isSuccess()) "success" else {
                "failed: ${
                    fetchResult.fetchFailure?.message
                }"
            }
        )
    }

}
