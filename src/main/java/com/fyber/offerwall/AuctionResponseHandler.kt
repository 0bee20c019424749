/*
 * Turns a won auction, either a programmatic (PMN) bid or a Marketplace response, into an ad fetch
 * on a network adapter. Each process method looks up its adapter under the adapterPool lock, sends
 * a response-success event, builds FetchOptions and hands off to startNetworkRequest. When the
 * adapter or network configuration is missing, it reports the failure and sets an AuctionError on
 * auctionResultFuture instead. startNetworkRequest bounds the adapter's fetch by a timeout in
 * seconds and registers listeners that receive this handler. Both process methods return the same
 * auctionResultFuture instance.
 */
package com.fyber.offerwall

import android.os.Handler
import android.os.Message
import app.ads.AdInfo2
import app.ads.AdUnit as PlacementConfig
import fairbid.AuctionAgent as AuctionSettings
import com.fyber.fairbid.mediation.NetworkResult
import app.ads.AdLogEvent
import app.ads.DisplayMetricsHelper
import app.ads.FetchCompleteListener
import app.ads.FetchCompletionListener3
import app.ads.MarketplaceAuction
import app.ads.MediationEventReporter
import app.ads.NetworkModelDefaults
import app.ads.MediationEventReporter.Companion.withNetworkAndRequest
import com.fyber.offerwall.SdkEvent as AnalyticsEventType
import app.ads.PmnAuctionResult
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.ResultForwarder
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import com.fyber.fairbid.internal.FairBidUtils as n

/**
 * Auction response handler.
 *
 * Handles programmatic (PMN) and Marketplace auction responses by fetching the winning ad
 * from the matching adapter and completing [auctionResultFuture] with the outcome.
 */
class AuctionResponseHandler(
    val placement: Placement,
    val adUnit: PlacementConfig,
    val mediationRequest: MediationRequest,
    val adapterPool: AdapterPool,
    val screenUtils: DisplayMetricsHelper,
    val fetchResultFactory: FetchResult.Factory,
    val analyticsReporter: MediationEventReporter,
    val clockHelper: Utils.ClockHelper,
    val scheduledExecutorService: ScheduledExecutorService,
    val fallback: Boolean,
    val auctionSettings: AuctionSettings
) {
    /**
     * Single future shared by both process methods. The failure paths here set an AuctionError on
     * it. The success path does not complete it here; that is left to the listeners
     * startNetworkRequest registers with this handler.
     */
    val auctionResultFuture: SettableFuture<NetworkResult?> = SettableFuture.create<NetworkResult?>()

    /**
     * Looks up the adapter named by the PMN ad's pmnId and requires it to be a
     * ProgrammaticNetworkAdapter. It then requires a programmatic network in the response whose
     * name equals that adapter's canonical name. Only when both hold does it start the fetch;
     * otherwise it reports a PMN response failure and sets the matching AuctionError.
     */
    fun processProgrammaticResponse(
        auctionResponse: PmnAuctionResult
    ): SettableFuture<NetworkResult?> {

        val pmnAd = auctionResponse.pmnAd
        val auctionData = auctionResponse.auctionData
        auctionSettings.log("processProgrammaticResponse called for : [$pmnAd]")
        val networkName = pmnAd.pmnId
        // The lookup runs while holding the adapterPool monitor, the same lock
        // processExchangeResponse takes for its lookup.
        val programmaticAdapter = synchronized(adapterPool) { adapterPool.getAdapter(networkName, true) }
        if (programmaticAdapter is ProgrammaticNetworkAdapter) {
            val canonicalName = programmaticAdapter.canonicalName
            // The first network whose name matches is used. With no match, networkModel is null
            // and the failure branch below runs, even though a programmatic adapter was found.
            val networkModel = (auctionResponse.programmaticNetworks as List<NetworkModel>).firstOrNull {
                it.name == canonicalName
            }

            if (networkModel != null) {
                // The success event carries the ad type and placement id and is tied to the
                // matched network, ad unit, request and auction data. Current privacy info is
                // attached before it is sent.
                val responseEvent = with(analyticsReporter) { eventFactory.createEvent(AnalyticsEventType.AUCTION_PMN_RESPONSE_SUCCESS).withAutoRequesting(placement.adType, placement.id) }.withNetworkAndRequest(
                    networkModel,
                    adUnit,
                    mediationRequest,
                    auctionData
                )
                responseEvent.privacyInfo = analyticsReporter.privacyParamsFactory.getPrivacyInfo()
                n.a(analyticsReporter.blockingEventSender, responseEvent, responseEvent, false)

                val fetchOptionsBuilder = FetchOptions.Builder(networkModel.name, placement.adType, screenUtils)
                fetchOptionsBuilder.networkInstanceId = networkModel.instanceId
                fetchOptionsBuilder.isAuction = true
                // Setting pmnAd is what makes startNetworkRequest treat this fetch as
                // programmatic, because it derives its PMN flag from fetchOptions.pmnAd being
                // non-null.
                fetchOptionsBuilder.pmnAd = pmnAd
                fetchOptionsBuilder.placement = placement
                fetchOptionsBuilder.internalBannerOptions = mediationRequest.internalBannerOptions
                val fetchOptions = fetchOptionsBuilder.build()
                auctionSettings.log("processExchangeAdResponseProgrammatic success for network: $networkName [${placement.adType}]")

                // The network's loadTimeout() becomes the fetch timeout in seconds.
                // demandSourceName is the adapter's marketing name followed by " bidder", so a
                // marketing name of Foo gives "Foo bidder".
                startNetworkRequest(
                    adapter = programmaticAdapter,
                    networkModel = networkModel,
                    fetchOptions = fetchOptions,
                    auctionData = auctionData,
                    demandSourceName = "${programmaticAdapter.marketingName} bidder",
                    shouldSendCallback = networkModel.loadTimeout()
                )
            } else {
                analyticsReporter.reportPmnResponseFailure(
                    placement,
                    adUnit,
                    mediationRequest,
                    auctionData,
                    "The waterfall doesn't contain this network as a programmatic one"
                )
                auctionSettings.log("There was an issue retrieving the proper network configuration from the waterfall")
                auctionResultFuture.setException(AuctionError.MissingNetworkModel())
            }
        } else {
            // Reached when the pool has no adapter for pmnId or the adapter found is not
            // programmatic. Both cases set MissingProgrammaticAdapter with the network name.
            analyticsReporter.reportPmnResponseFailure(
                placement,
                adUnit,
                mediationRequest,
                auctionData,
                "The programmatic adapter could not be found"
            )
            auctionSettings.log("processExchangeAdResponseProgrammatic cannot find PMN adapter for $networkName")
            auctionResultFuture.setException(AuctionError.MissingProgrammaticAdapter(networkName))
        }
        return auctionResultFuture
    }

    /**
     * Fetches the Marketplace ad won in the auction.
     *
     * If no Marketplace adapter is available, the failure is reported and set on
     * the returned future.
     *
     * @param auctionResponse the Marketplace auction response
     */
    fun processExchangeResponse(auctionResponse: MarketplaceAuction): SettableFuture<NetworkResult?> {
        val auctionData = auctionResponse.request
        val marketplaceResponse = auctionResponse.marketplaceAuctionResponse
        val price = marketplaceResponse.price

        // The Marketplace network model is built here rather than found in the response. It
        // carries the Marketplace canonical name, this placement's ad type, the ad unit's
        // placement id, the placement name and the winning price from the Marketplace response.
        val exchangeNetworkModel = NetworkModel(
            Network.FYBERMARKETPLACE.canonicalName,
            -1,
            placement.adType,
            3,
            adUnit.placementId,
            placement.name,
            emptyList<Any>(),
            emptyMap<String, Any>(),
            0.0,
            price,
            0.0,
            0.0,
            NetworkModelDefaults.DEFAULT,
            0
        )
        val networkName = exchangeNetworkModel.name
        // Unlike the programmatic path, any non-null adapter found under the Marketplace canonical
        // name is accepted, with no type check.
        val marketplaceAdapter = synchronized(adapterPool) {
            adapterPool.getAdapter(networkName, true)
        }
        if (marketplaceAdapter != null) {
            // No network model is attached to this event. The fallback flag from the constructor
            // is added to its params below.
            val responseEvent = with(analyticsReporter) { eventFactory.createEvent(AnalyticsEventType.AUCTION_FMP_RESPONSE_SUCCESS).withAutoRequesting(placement.adType, placement.id) }.withNetworkAndRequest(
                null,
                adUnit,
                mediationRequest,
                auctionData
            )
            responseEvent.privacyInfo = analyticsReporter.privacyParamsFactory.getPrivacyInfo()
            responseEvent.params.put("fallback", fallback)
            n.a(analyticsReporter.blockingEventSender, responseEvent, responseEvent, false)

            val fetchOptionsBuilder = FetchOptions.Builder(exchangeNetworkModel.name, placement.adType, screenUtils)
            fetchOptionsBuilder.networkInstanceId = exchangeNetworkModel.instanceId
            fetchOptionsBuilder.isAuction = true
            // Only marketplaceResponse is set, not pmnAd, so startNetworkRequest takes its
            // Marketplace branch and sends FMP events.
            fetchOptionsBuilder.marketplaceResponse = marketplaceResponse
            fetchOptionsBuilder.placement = placement
            fetchOptionsBuilder.internalBannerOptions = mediationRequest.internalBannerOptions
            val fetchOptions = fetchOptionsBuilder.build()

            auctionSettings.log("processExchangeResponse [${placement.adType}]")

            startNetworkRequest(
                adapter = marketplaceAdapter,
                networkModel = exchangeNetworkModel,
                fetchOptions = fetchOptions,
                auctionData = auctionData,
                demandSourceName = auctionData.demandSourceName(),
                shouldSendCallback = (adUnit.placement.get("exchange_load_timeout", 10) as Number).toInt()
            )
        } else {
            analyticsReporter.reportAuctionFmpResponseFailure(
                placement,
                adUnit,
                mediationRequest,
                auctionData,
                "The Marketplace adapter could not be found",
                fallback
            )
            auctionResultFuture.setException(AuctionError.MissingMarketplaceAdapter())
        }
        return auctionResultFuture
    }

    /**
     * Starts the adapter fetch and wires its outcome back to this handler. It posts a LOADING
     * status, calls adapter.fetch and forwards the result into a future bounded by
     * shouldSendCallback seconds. FetchCompleteListener and FetchCompletionListener3 are
     * registered on that bounded future and run on scheduledExecutorService. Both receive this
     * handler, the network model and the auction data. The PMN or FMP load-request event is sent
     * between the two registrations.
     */
    fun startNetworkRequest(
        adapter: NetworkAdapter,
        networkModel: NetworkModel,
        fetchOptions: FetchOptions,
        auctionData: AdInfo2,
        demandSourceName: String,
        shouldSendCallback: Int
    ) {

        auctionSettings.log("startNetworkRequest calling adapter start: ${adapter.canonicalName}[${fetchOptions.adType}] fo = $fetchOptions")

        // Posted before adapter.fetch is called. It reaches the event bus only when receivers
        // exist (see postPmnLoadStatus).
        postPmnLoadStatus(
            AdLogEvent(
                LoadState.LOADING,
                networkModel.name,
                fetchOptions.networkInstanceId
            )
        )
        // Wall-clock start in milliseconds. The same value goes to both listeners as the load
        // start time.
        val start = System.currentTimeMillis()
        val networkProvider: MediationRequest = mediationRequest
        val requestAdLoadStartTime = start
        // True only when the fetch options carry a PMN ad, as processProgrammaticResponse sets.
        // Marketplace fetches give false.
        val pmnAdSegment: Boolean = fetchOptions.pmnAd != null

        val localMediationRequest = adapter.fetch(fetchOptions)

        val startRequestFuture = localMediationRequest.resultFuture
        // Forward the adapter's result into a new future that is bounded by the load timeout
        val forwardedFuture = SettableFuture.create<FetchResult>()
        startRequestFuture.addListener(ResultForwarder(startRequestFuture, forwardedFuture), scheduledExecutorService)
        // With shouldSendCallback set to 10, the wrapped future is bounded to 10 seconds from this
        // point, whatever the adapter's own future does.
        val startRequestWithTimeoutFuture = FutureUtils.withTimeout(
            forwardedFuture,
            scheduledExecutorService,
            shouldSendCallback.toLong(),
            TimeUnit.SECONDS
        )

        startRequestWithTimeoutFuture.addListener(
            FetchCompleteListener(
                localMediationRequest,
                this@AuctionResponseHandler,
                requestAdLoadStartTime,
                pmnAdSegment,
                networkModel,
                auctionData
            ),
            scheduledExecutorService
        )
        // PMN fetches report a PMN load request that carries the network model. Marketplace
        // fetches report an FMP load request with no network model, plus the fallback flag.
        if (pmnAdSegment) {
            val loadEvent = with(analyticsReporter) { eventFactory.createEvent(AnalyticsEventType.PMN_LOAD_REQUEST).withAutoRequesting(placement.adType, placement.id) }.withNetworkAndRequest(
                networkModel,
                adUnit,
                networkProvider,
                auctionData
            )
            loadEvent.privacyInfo = analyticsReporter.privacyParamsFactory.getPrivacyInfo()
            n.a(analyticsReporter.blockingEventSender, loadEvent, loadEvent, false)
        } else {
            val loadEvent = with(analyticsReporter) { eventFactory.createEvent(AnalyticsEventType.FMP_LOAD_REQUEST).withAutoRequesting(placement.adType, placement.id) }.withNetworkAndRequest(
                null,
                adUnit,
                networkProvider,
                auctionData
            )
            loadEvent.privacyInfo = analyticsReporter.privacyParamsFactory.getPrivacyInfo()
            loadEvent.params.put("fallback", fallback)
            n.a(analyticsReporter.blockingEventSender, loadEvent, loadEvent, false)
        }

        startRequestWithTimeoutFuture.addListener(
            FetchCompletionListener3(pmnAdSegment, shouldSendCallback, this, fetchOptions, networkModel, adapter, auctionData, demandSourceName, start),
            scheduledExecutorService)
    }

    companion object {
        /**
         * Wraps the status as the obj of a message obtained from the bus handler and sends it,
         * which queues it for that handler's thread. When no receiver is registered for the id,
         * the status is dropped.
         */
        @JvmStatic
        fun postPmnLoadStatus(status: AdLogEvent) {
            // 19 is the event bus id of the PMN load status event
            if (EventBus.hasReceivers(19)) {
                val eventBusMainThread: Handler = EventBus.eventBusMainThread
                val message: Message = eventBusMainThread.obtainMessage(19)
                message.obj = status
                eventBusMainThread.sendMessage(message)
            }
        }
    }
}
