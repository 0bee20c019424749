/*
 * Chooses the ad to fall back to after an auction by walking an ordered list of auction
 * strategies. resolveFallback looks only at the head strategy. Depending on its ordinal, it either
 * loads the exchange fallback or reuses the waterfall's winning network, and a placement flag
 * gates each of these. Any usable fill is wrapped in an AdEventHandler together with the event
 * that explains the fallback. If the head yields nothing, the method recurses on the remaining
 * strategies, and an empty list ends in a result with a timestamp but no network and no event.
 */
package com.fyber.offerwall

import app.ads.AdEventHandler
import app.ads.ClockedMap
import app.ads.DisplayMetricsHelper
import app.ads.DtxFallbackReason
import app.ads.ExchangeFallback
import app.ads.FrequencyCapper
import fairbid.IdUtils
import app.ads.MediationEventReporter
import app.ads.NoFallbackEvent
import app.ads.AdUnit as PlacementConfig
import fairbid.PrivacyStore
import app.ads.FallbackResult as VirtualCurrencyResponder
import app.ads.WaterfallFallbackEvent
import androidx.core.app.v0_2
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.TrackingIdsUtils as TrackingIDsUtils
import app.ads.ExchangeFallbackListener
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import java.util.concurrent.ScheduledExecutorService

class FallbackRequestResolver(
    val placement: Placement,
    val adUnit: PlacementConfig,
    val mediationConfig: MediationConfig,
    val mediationRequest: MediationRequest,
    val clockHelper: Utils.ClockHelper,
    val analyticsReporter: MediationEventReporter,
    val adapterPool: AdapterPool,
    val impressionsStore: FrequencyCapper,
    val executorService: ScheduledExecutorService,
    val fullscreenAdCloseTimestampTracker: ClockedMap,
    val idUtils: IdUtils,
    val trackingIDsUtils: TrackingIDsUtils,
    val privacyStore: PrivacyStore,
    val screenUtils: DisplayMetricsHelper,
    val userSessionTracker: UserSessionTracker,
    val fetchResultFactory: FetchResult.Factory,
    val exchangeFallback: ExchangeFallback
) {
    /**
     * The body uses the exchangeFallback parameter, not the property of the same name. The result
     * is the first fill found in strategy order. For example, with two strategies where the first
     * is ordinal 1 and its exchange load fails, the recursive call checks the waterfall winner for
     * the second.
     */
    fun resolveFallback(strategies: List<AuctionStrategy>, result: WaterfallAuditResult, exchangeFallback: ExchangeFallback, reason: DemandSource): VirtualCurrencyResponder {
        val first = strategies.firstOrNull()
        var eventHandler: AdEventHandler? = null
        if (first != null) {
            val mediationRequest = mediationRequest
            val placement = placement
            run l1@{
                // Ordinal 1 tries the exchange fallback, ordinals 0 and 2 fall back to the mediation winner
                when (first.ordinal) {
                    1 -> {
                        // This is read before the flag check only to word the log line when the
                        // exchange fallback is disabled.
                        val isExchangeFallbackReady = exchangeFallback.isFilled()
                        if (placement.canFallbackToExchange()) {
                            // The listener receives this resolver and the reason. A null return
                            // leaves eventHandler unset, so the next strategy is tried.
                            val networkAdapter = exchangeFallback.loadFallback(mediationRequest, ExchangeFallbackListener(this, reason))
                            if (networkAdapter != null) {
                                val adapterResult = if (networkAdapter.fetchResult.isSuccess) networkAdapter else null
                                // A loaded adapter whose fetch did not succeed also leaves
                                // eventHandler null, and control moves on to the next strategy
                                // below.
                                if (adapterResult == null) return@l1
                                eventHandler = AdEventHandler(adapterResult, DtxFallbackReason(reason))
                            }
                        } else {
                            Logger.info(
                                "PlacementRequest - Exchange fallback - 'exchange_fallback' flag is false: " +
                                    (if (isExchangeFallbackReady) "not using the exchange fallback markup" else "no exchange fallback markup to be discarded")
                            )
                        }
                    }
                    0, 2 -> {
                        if (placement.canFallbackToMediation()) {
                            val winningId = result.winnerNetwork
                            // The winner counts only if it exists and its fetch result reports
                            // success. A null fetch result is treated as no fill.
                            val fallbackResult: NetworkResult?
                            if (winningId != null && winningId.fetchResult?.isSuccess == true) {
                                Logger.info("PlacementRequest - Waterfall fallback - Falling back to mediation winner.")
                                fallbackResult = result.winnerNetwork
                            } else {
                                Logger.info("PlacementRequest - Waterfall fallback - there is no TMN fill to fall back to")
                                fallbackResult = null
                            }
                            if (fallbackResult != null) {
                                // A NoFallbackEvent is recorded only for WATERFALL_AFTER_EXCHANGE
                                // while the exchange fallback is still NOT_LOADED or LOADING.
                                // Every other case records a WaterfallFallbackEvent carrying the
                                // reason.
                                val fallbackReason: v0_2 = if (first == AuctionStrategy.WATERFALL_AFTER_EXCHANGE && (exchangeFallback.state === AdState.NOT_LOADED || exchangeFallback.state === AdState.LOADING)) {
                                    NoFallbackEvent()
                                } else {
                                    WaterfallFallbackEvent(reason)
                                }
                                // Each mediation fallback is reported here once. The exchange
                                // branch makes no such report in this method.
                                analyticsReporter.reportAuctionFallback(fallbackResult.networkModel, adUnit, mediationRequest, fallbackReason)
                                eventHandler = AdEventHandler(fallbackResult, fallbackReason)
                            }
                        } else {
                            // With the flag off, the winner is checked only to word the log
                            // message, and its fill is not used.
                            val hasTmnFill = result.winnerNetwork?.fetchResult?.isSuccess == true
                            Logger.info(
                                "PlacementRequest - Waterfall fallback - 'mediation_fallback' flag is false: " +
                                    (if (hasTmnFill) "discarding TMN fill" else "no TMN fill to be discarded")
                            )
                        }
                    }
                }
            }
            // The handler's owner and state are cast back to NetworkResult and v0_2. The timestamp
            // is taken at the moment of resolution.
            return if (eventHandler != null) {
                VirtualCurrencyResponder(System.currentTimeMillis(), eventHandler!!.owner as NetworkResult, eventHandler!!.state as v0_2)
            } else {
                // Each call drops exactly one strategy, so the recursion depth equals the number
                // of strategies that yield nothing.
                resolveFallback(strategies.drop(1), result, exchangeFallback, reason)
            }
        }
        // This is reached only once the list is empty, either as given or after every strategy was
        // dropped.
        return VirtualCurrencyResponder(System.currentTimeMillis(), null, null)
    }
}
