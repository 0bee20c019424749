/*
 * Completes one stage of a placement request and passes the outcome on through futures. Mode 0,
 * set by the constructor taking a WaterfallTracker, runs when the waterfall finishes: it adds
 * non-traditional network results once per tracker, sorts all results, takes the first success as
 * winner, builds a WaterfallAuditResult, then starts an auction or an immediate result and
 * attaches an AuctionResultListener. Mode 1 runs when that auction stage ends and turns the
 * auction fill, the waterfall winner or a fallback choice into an AdSessionInfo. The untyped
 * fields result and networksByType hold different types per mode and are cast in onComplete.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.offerwall.AdTypeGroup as ae_2
import com.fyber.offerwall.AdState
import com.fyber.offerwall.DemandSource as q2_2
import com.fyber.offerwall.FallbackRequestResolver
import com.fyber.offerwall.AuctionRequester
import com.fyber.offerwall.AuctionStrategy as u6_2
import sorting.ItemOrderComparator
import app.ads.TimedAdSource as AdSourceDefaults
import app.ads.RequestAdSource as AdSourceFallbacks
import app.ads.MarketplaceAdSource as FallbackReason

class WaterfallResultListener : SettableFuture.Listener<Any?> {
  /**
   * 0 for the waterfall stage, 1 for the auction stage; set only by a constructor and read by
   * onComplete to pick the branch.
   */
  @JvmField
  val mode: Int

  @JvmField
  val placementRequest: FallbackRequestResolver

  /**
   * Auction-stage constructor: state is the audit result from the waterfall stage and
   * networksByType the timed request the auction ran with.
   */
  constructor(
      placementRequest: FallbackRequestResolver,
      requestTimeMillis: Long,
      state: WaterfallAuditResult,
      networksByType: TimedRequest,
      placementRequestFuture: SettableFuture<Any?>) {
    mode = 1
    this.placementRequest = placementRequest
    this.requestTimeMillis = requestTimeMillis
    this.result = state
    this.networksByType = networksByType
    this.placementRequestFuture = placementRequestFuture
  }

  /**
   * In mode 0 payload is the waterfall's list of network results, or null on failure; in mode 1 it
   * is the auction's network result, or null.
   */
  override fun onComplete(payload: Any?, failure: Throwable?) {
    when (this.mode) {
      0 -> {
        val resolver = this.placementRequest
        val tracker = this.result as WaterfallTracker
        val requestTimeMillis = this.requestTimeMillis
        val networksByType = this.networksByType as Map<*, *>
        val fetchResults = payload as List<NetworkResult>?
        val throwable = failure
        val requestFinishedTimestamp = System.currentTimeMillis()
        // compareAndSet lets only the first completion on a shared tracker build the
        // non-traditional results, so they are never added to tracker.fetchResults twice.
        if (tracker.started.compareAndSet(false, true)) {
          val fetchResultsList = tracker.fetchResults
          val remoteRequests = tracker.results
          val arrayList = ArrayList<NetworkResult>()

          // Builds a network result for every non-traditional network whose adapter is available
          for (entry in remoteRequests.entries) {
            val networkModel = entry.key as NetworkModel
            val traditionalInstanceRequest = entry.value as FetchRequest

            val adapterPool = tracker.adapterPool
            // The lookup holds the pool's lock; a null adapter skips the network and adds nothing
            // for it.
            val adapter = synchronized(adapterPool) {
              adapterPool.getAdapter(networkModel.name, true)
            } as BaseBidAdapter?
            var networkResult: NetworkResult? = null

            if (adapter != null) {
              val timeOut = System.currentTimeMillis()
              Logger.debug(
                  "NonTraditionalNetworksRequest - checking fetch result for " +
                      networkModel.name +
                      " instance id " +
                      networkModel.instanceId)

              // Starts as a timeout result, which stays when the instance future is not done yet
              // or its get throws.
              var fetchResultValue: Any? =
                  FetchResult(System.currentTimeMillis(), FetchFailure.TIMEOUT)
              val item = traditionalInstanceRequest.resultFuture
              if (item.isDone) {
                try {
                  fetchResultValue = item.get()
                } catch (exception: Exception) {
                  Logger.debug(
                      "NonTraditionalNetworksRequest - error when getting the fetch result - " +
                          exception)
                }
              }
              val fetchResult = fetchResultValue as FetchResult

              val fetchFailure = fetchResult.fetchFailure
              // Only a TIMEOUT failure is reported to analytics; other failures just flow into the
              // network result.
              if (fetchFailure != null
                  && fetchFailure.errorType == RequestFailure.TIMEOUT) {
                val latencyMillis = timeOut - traditionalInstanceRequest.timeoutMillis
                tracker.analyticsReporter.reportTpnFetchTimeout(
                    tracker.mediationRequest,
                    networkModel,
                    latencyMillis,
                    traditionalInstanceRequest.fromCache)
              }

              // Missing floor or bid prices count as 0.0; the floor becomes the CPM and both eCPM
              // extras, while the bid becomes the pricing value.
              val priceFloor = adapter.getPriceFloor(networkModel.c, networkModel.instanceId) ?: 0.0
              val bidPrice = adapter.getBidPrice(networkModel.c, networkModel.instanceId) ?: 0.0

              // A status is posted only when the mapping yields one for this fetch result.
              val instanceStatus = RequestStatusMapping.of(fetchResult)
              if (instanceStatus != null) {
                WaterfallTracker.postInstanceStatus(networkModel, instanceStatus, bidPrice)
              }

              val auctionId = tracker.mediationRequest.requestId
              networkResult =
                  NetworkResult.Builder(fetchResult, networkModel, adapter, auctionId)
                      .setPricingValue(bidPrice)
                      .setCpm(priceFloor)
                      .setExtraInstanceData(mapOf(
                          Pair("predicted_ecpm", priceFloor),
                          Pair("ecpm_override", priceFloor)
                      ))
                      .setDemandSource(adapter.marketingName)
                      .build()
            }

            if (networkResult != null) {
              arrayList.add(networkResult)
            }
          }
          fetchResultsList.addAll(arrayList)
        }

        // Tracker results come first and the waterfall's list, empty when null, is appended; the
        // comparator then decides the final order.
        val combinedNetworkResults =
            tracker.fetchResults + (fetchResults ?: emptyList())
        val unmodifiableCompleteFetchResults =
            combinedNetworkResults.sortedWith(ItemOrderComparator(4))

        // The winner is the first successful result in sorted order, or null if none succeeded;
        // the audit result is built either way.
        val finalnetworkresult = unmodifiableCompleteFetchResults.firstOrNull { it.fetchResult.isSuccess }

        val waterfallAuditResult = WaterfallAuditResult(
            resolver.placement,
            resolver.adUnit,
            resolver.mediationRequest,
            finalnetworkresult,
            requestTimeMillis,
            requestFinishedTimestamp,
            unmodifiableCompleteFetchResults)

        // A null list means the waterfall failed; the error is only logged and the flow goes on
        // with the tracker results alone.
        if (fetchResults == null) {
          Logger.error("PlacementRequest - Error while evaluating the networks within the waterfall", throwable)
        }

        Logger.debug(waterfallAuditResult.toString())

        // Only the PROGRAMMATIC networks go to the auction; a missing entry becomes an empty list.
        val programmaticRequests = networksByType[ae_2.PROGRAMMATIC] as MutableList<NetworkModel>?

        val auctionResultFuture = if (resolver.adUnit.label.length == 0) {
          Logger.debug("PlacementRequest - Cannot run auction - returning mediation result right away")

          val now = System.currentTimeMillis()
          val timeRangeFuture = SettableFuture.create<TimeRange>()
          timeRangeFuture.set(TimeRange(now, now))
          timeRangeFuture
        } else {
          val auctionFuture = SettableFuture.create<TimedRequest>()
          val auctionAgent = AuctionRequester(
              resolver.mediationRequest,
              programmaticRequests ?: mutableListOf(),
              resolver.placement,
              resolver.adUnit,
              resolver.mediationConfig.exchangeData,
              resolver.adapterPool,
              resolver.executorService,
              resolver.clockHelper,
              resolver.idUtils,
              resolver.analyticsReporter,
              false,
              false,
              null,
              auctionFuture)
          Logger.debug("PlacementRequest - AuctionAgent (" + auctionAgent + ")  created for placement - " +
              resolver.placement.name + "(id: " + resolver.placement.id + ")")
          val sdkConfiguration = resolver.mediationConfig.sdkConfiguration
          // Looked up for the placement's ad type and read for disable_marketplace below.
          val adTypeConfiguration = com.fyber.fairbid.internal.AdTypeConfigs.forAdType(resolver.placement.adType, sdkConfiguration)
          val sdkState = com.fyber.fairbid.internal.e_2.b.g()
          val adUnit = resolver.adUnit
          // The auction timeout defaults to 5 and disable_marketplace defaults to false when
          // unset. The last argument is true only while the advertising id is disabled.
          auctionAgent.requestAuction(
              adUnit.label,
              (adUnit.placement.get("auction_request_timeout", 5) as Number).toInt(),
              waterfallAuditResult,
              adTypeConfiguration.get("disable_marketplace", false) == true,
              resolver.userSessionTracker,
              resolver.trackingIDsUtils,
              resolver.privacyStore,
              sdkState.isAdvertisingIdDisabled())
        }

        // The auction outcome is handled by AuctionResultListener on executor resolver.executorService.
        auctionResultFuture.addListener(
            AuctionResultListener(
                resolver,
                waterfallAuditResult,
                requestTimeMillis,
                placementRequestFuture),
            resolver.executorService)
      }

      else -> {
        // Auction stage: result holds the waterfall audit result and networksByType the timed
        // request.
        val requestTimeMillis = this.requestTimeMillis

        val auditResult = this.result as WaterfallAuditResult
        val timedRequest = this.networksByType as TimedRequest
        val networkResult = payload as NetworkResult?
        val resolver = this.placementRequest

        val stopTimeCallback = System.currentTimeMillis()
        var adSessionInfo: AdSessionInfo? = null

        // A successful auction payload wins outright; its source is AdSourceDefaults for an
        // AuctionTimedRequest and AdSourceFallbacks otherwise.
        if (networkResult != null
            && networkResult.fetchResult.isSuccess) {
          adSessionInfo = AdSessionInfo(
              resolver.placement,
              resolver.adUnit,
              resolver.mediationRequest,
              requestTimeMillis,
              stopTimeCallback,
              auditResult,
              timedRequest,
              resolver.exchangeFallback,
              networkResult,
              if (timedRequest is AuctionTimedRequest) AdSourceDefaults else AdSourceFallbacks)
        } else if (timedRequest is AuctionTimedRequest) {
          // Without a successful payload, an AuctionTimedRequest falls back to the waterfall
          // winner when there is one; otherwise adSessionInfo stays null.
          val auditWinner = auditResult.winnerNetwork
          if (auditWinner != null) {
            adSessionInfo = AdSessionInfo(
                resolver.placement,
                resolver.adUnit,
                resolver.mediationRequest,
                requestTimeMillis,
                stopTimeCallback,
                auditResult,
                timedRequest,
                resolver.exchangeFallback,
                auditWinner,
                AdSourceDefaults)
          } else {
            Logger.debug("PlacementRequest - The auction returned a TMN fill but there's none available")
          }
        }

        val result: SettableFuture<AdSessionInfo?>
        if (adSessionInfo != null) {
          result = SettableFuture.create()
          result.set(adSessionInfo)
        } else if (resolver.mediationRequest.isTestSuiteRequest()) {
          result = SettableFuture.create()
          result.set(AdSessionInfo(
              resolver.placement,
              resolver.adUnit,
              resolver.mediationRequest,
              requestTimeMillis,
              stopTimeCallback,
              auditResult,
              timedRequest,
              resolver.exchangeFallback))
        } else {
          var throwable = failure
          // A failed payload replaces the incoming failure with one built from its fetch failure
          // message, or from "Unknown error" when the fetch result has no failure.
          if (networkResult != null
              && !networkResult.fetchResult.isSuccess) {
            if (networkResult.networkModel.d == 3) {
              val fetchFailure = networkResult.fetchResult.fetchFailure
              throwable = com.fyber.offerwall.d3_2.c_2(fetchFailure?.message ?: "Unknown error")
            } else {
              val fetchFailure = networkResult.fetchResult.fetchFailure
              throwable = com.fyber.offerwall.d3_2.k_2(fetchFailure?.message ?: "Unknown error")
            }
          }

          val failureInfo = com.fyber.offerwall.d_2.a(throwable)

          val settableFuture = SettableFuture.create<AdSessionInfo?>()

          val adType = resolver.placement.adType
          val exchangeFallback = resolver.exchangeFallback
          // Order of strategies to try: banners use WATERFALL only; fallback ordinal 0 gives
          // WATERFALL then EXCHANGE, 1 gives EXCHANGE then WATERFALL, 3 compares prices, and any
          // other ordinal yields an empty list.
          val auctionStrategyProviders: List<u6_2> = if (adType == Constants.AdType.BANNER) {
            listOf(u6_2.WATERFALL)
          } else {
            when (resolver.adUnit.fallbackMode.ordinal) {
              0 -> listOf(u6_2.WATERFALL, u6_2.EXCHANGE)

              1 -> listOf(u6_2.EXCHANGE, u6_2.WATERFALL)

              // Example: exchange eCPM 2.0 against a winner pricing value of 1.5 gives delta 0.5,
              // so EXCHANGE goes first; with no winner the price counts as 0.0, and a null eCPM
              // gives WATERFALL only.
              3 -> exchangeFallback.getEcpm()?.let { maxPrice ->
                val auctionDelta = maxPrice.toDouble() - (auditResult.winnerNetwork?.pricingValue ?: 0.0)

                if (auctionDelta >= 0.0) {
                  listOf(u6_2.EXCHANGE, u6_2.WATERFALL)
                } else {
                  listOf(u6_2.WATERFALL, u6_2.EXCHANGE)
                }
              } ?: listOf(u6_2.WATERFALL)

              else -> emptyList()
            }
          }

          // A waterfall that follows another mode runs after the exchange
          val fallbackModes = auctionStrategyProviders.mapIndexed { index, it ->
            if (index > 0 && it == u6_2.WATERFALL) u6_2.WATERFALL_AFTER_EXCHANGE else it
          }

          // The returned networkResult, adSource and timestamp become the session's fill, source
          // and stop time below.
          val fallbackCheck =
              resolver.resolveFallback(
                  fallbackModes,
                  auditResult,
                  exchangeFallback,
                  failureInfo.d)

          val shouldBuyInmobiNoFill =
              exchangeFallback.state == AdState.NOT_LOADED

          var fallbackReason: FallbackReason? = null

          // AUCTION is given as reason only when EXCHANGE was among the modes, the exchange
          // fallback is NOT_LOADED and no fallback produced a network result.
          if (fallbackModes.contains(u6_2.EXCHANGE)
              && shouldBuyInmobiNoFill
              && fallbackCheck.networkResult == null) {
            fallbackReason = FallbackReason(q2_2.AUCTION)
          }

          // Stop time here is the fallback check's timestamp, not stopTimeCallback as in the other
          // branches.
          val placementInfo = AdSessionInfo(
              resolver.placement,
              resolver.adUnit,
              resolver.mediationRequest,
              requestTimeMillis,
              fallbackCheck.timestamp,
              auditResult,
              timedRequest,
              resolver.exchangeFallback,
              fallbackCheck.networkResult,
              fallbackCheck.adSource,
              fallbackReason)

          settableFuture.set(placementInfo)
          result = settableFuture
        }

        com.fyber.fairbid.common.concurrency.a.a(result, this.placementRequestFuture, resolver.executorService)
      }
    }
  }

  /**
   * Waterfall-stage constructor: networksByType maps ad type groups to network lists, of which
   * only the PROGRAMMATIC entry is read.
   */
  constructor(
      placementRequest: FallbackRequestResolver,
      waterfallTracker: WaterfallTracker,
      requestTimeMillis: Long,
      networksByType: LinkedHashMap<*, *>,
      placementRequestFuture: SettableFuture<Any?>) {
    mode = 0
    this.placementRequest = placementRequest
    this.result = waterfallTracker
    this.requestTimeMillis = requestTimeMillis
    this.networksByType = networksByType
    this.placementRequestFuture = placementRequestFuture
  }

  /**
   * A LinkedHashMap in mode 0 and a TimedRequest in mode 1.
   */
  @JvmField
  val networksByType: Any

  /**
   * The placement-level future handed on in both modes, to AuctionResultListener in mode 0 and
   * with the session result in mode 1.
   */
  @JvmField
  val placementRequestFuture: SettableFuture<Any?>

  /**
   * A WaterfallTracker in mode 0 and a WaterfallAuditResult in mode 1.
   */
  @JvmField
  val result: Any

  /**
   * Request start time, carried into the audit result and into every AdSessionInfo built here.
   */
  @JvmField
  val requestTimeMillis: Long
}
