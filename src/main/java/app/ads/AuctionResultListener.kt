/*
 * onComplete maps the auction outcome to a future of the network result, picking the branch by the
 * result's runtime type. It then hands that future, together with the same timed request, to
 * WaterfallResultListener on the resolver's executor. Programmatic and exchange winners each get a
 * freshly built AuctionResponseHandler from responseHandler().
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.offerwall.AuctionResponseHandler
import com.fyber.offerwall.FallbackRequestResolver
import fairbid.AuctionAgent

/**
 * Takes the auction's outcome for a placement request: a programmatic or exchange winner is loaded
 * through its adapter; without an auction the waterfall's winner stands. The network result then
 * settles the request through WaterfallResultListener.
 */
class AuctionResultListener(
    private val resolver: FallbackRequestResolver,
    private val auditResult: WaterfallAuditResult,
    private val requestTimeMillis: Long,
    private val placementRequestFuture: SettableFuture<Any?>
) : SettableFuture.Listener<Any?> {

    override fun onComplete(result: Any?, error: Throwable?) {
        val now = System.currentTimeMillis()
        // A null or non-TimedRequest result becomes a TimeRange from the request time to now. For
        // example, a request at 1000 completing at 1800 gives TimeRange(1000, 1800), which takes
        // the waterfall-winner branch.
        val timedRequest = result as? TimedRequest ?: TimeRange(requestTimeMillis, now)
        // Any TimedRequest that matches none of these three types settles with a null network
        // result.
        val networkResultFuture: SettableFuture<NetworkResult?> = when (timedRequest) {
            is PmnAuctionResult -> responseHandler().processProgrammaticResponse(timedRequest)
            is MarketplaceAuction -> responseHandler().processExchangeResponse(timedRequest)
            is TimeRange -> SettableFuture.create<NetworkResult?>().apply { set(auditResult.winnerNetwork) }
            else -> SettableFuture.create<NetworkResult?>().apply { set(null) }
        }
        // The listener also receives timedRequest, so it sees which branch produced the network
        // result.
        networkResultFuture.addListener(
            WaterfallResultListener(resolver, requestTimeMillis, auditResult, timedRequest, placementRequestFuture),
            resolver.executorService
        )
    }

    /**
     * Each call builds a new handler whose AuctionAgent prefixes messages with the ad type and
     * placement name. For example, message "x" on placement "Main" becomes "<adType> - Main - x".
     */
    private fun responseHandler() = AuctionResponseHandler(
        resolver.placement,
        resolver.adUnit,
        resolver.mediationRequest,
        resolver.adapterPool,
        resolver.screenUtils,
        resolver.fetchResultFactory,
        resolver.analyticsReporter,
        resolver.clockHelper,
        resolver.executorService,
        false,
        AuctionAgent("AuctionAgent", resolver, { message -> "${resolver.placement.adType} - ${resolver.placement.name} - $message" })
    )
}
