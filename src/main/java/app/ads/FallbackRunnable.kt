/*
 * One step of a placement show's fallback chain: it loads the exchange fallback for lastRequest
 * and, on a successful fetch, reports the fill through displayResultCallback and callback;
 * otherwise it hands the remaining strategies to placementShow.tryFallback.
 */
package app.ads

import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.offerwall.AuctionStrategy
import com.fyber.offerwall.ShowSource
import display.DisplayResultCallback

/**
 * Loads the exchange fallback's fill for a placement show whose winner failed, and shows it; without
 * one the show tries its next fallback mode.
 */
class FallbackRunnable(
    private val exchangeFallback: ExchangeFallback,
    private val placementShow: PlacementShow,
    private val displayResultCallback: DisplayResultCallback,
    private val callback: (NetworkResult?) -> Unit,
    private val fallbacks: List<AuctionStrategy>,
    private val lastRequest: MediationRequest
) : Runnable {
    override fun run() {
        // The lambda receives the auction and records the exchange fallback as the show's winner,
        // so the display call below reads it.
        val result = exchangeFallback.loadFallback(lastRequest) { auction ->
            placementShow.winnerType = ShowSource.EXCHANGE_FALLBACK
            placementShow.winnerInfo = auction.request
        }
        if (result != null && result.fetchResult.isSuccess) {
            Logger.debug("PlacementShow - Exchange fallback is available, proceeding...")
            // If winnerInfo is still null, an empty response timestamped now is passed instead.
            displayResultCallback.invoke(
                result.networkModel,
                placementShow.winnerInfo ?: EmptyAdResponse(System.currentTimeMillis()),
                placementShow.winnerType
            )
            callback(result)
        } else {
            // drop(1) passes the list without its first strategy; a one-element or empty list
            // becomes empty.
            placementShow.tryFallback(fallbacks.drop(1), lastRequest, displayResultCallback, callback)
        }
    }
}
