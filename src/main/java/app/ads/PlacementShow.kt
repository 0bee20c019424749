package app.ads

import display.DisplayResultCallback
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.common.concurrency.a
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.offerwall.ShowSource
import app.ads.AdSessionInfo as PlacementResult
import app.ads.MarketplaceAdSource as ExchangeSource
import app.ads.DtxFallbackReason as PricingSource
import app.ads.TimedAdSource as BidSource
import com.fyber.fairbid.common.lifecycle.AdDisplay as DisplayEvents
import com.fyber.offerwall.AuctionStrategy as u6_2
import java.util.UUID
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.NoWhenBranchMatchedException
import kotlin.properties.Delegates

/**
 * Shows the winning network's ad for a placement request and, when the winner fails on show,
 * looks for a fallback that can be shown instead.
 */
class PlacementShow(
    @JvmField val placementRequestResult: PlacementResult,
    val requestTimestamp: Long,
    private val clockHelper: Utils.ClockHelper,
    val executorService: ScheduledThreadPoolExecutor,
    val showOptions: ShowOptions?
) {

    /**
     * The events the winning network's display is bound into.
     */
    val displayEvents = DisplayEvents()

    /**
     * Order decided by pricing, used when the PRICE mode is tried. It always contains WATERFALL,
     * and contains EXCHANGE only when the ad unit state has an exchange price.
     */
    private val fallbackOrder: List<u6_2>
    /**
     * Fallback modes tried in order when the winner fails on show, chosen by the ordinal of the ad
     * unit's fallback mode.
     */
    val fallbackModes: List<u6_2>

    /**
     * The current show result, which might be the one that started the display, or it might have
     * been replaced in a fallback
     */
    var winner: NetworkResult? = null
    /**
     * Replaced by an EmptyAdResponse when a waterfall fallback takes over.
     */
    @JvmField var winnerInfo: AdInfo2? = null

    val networkModel: NetworkModel?
        get() = winner?.networkModel

    /**
     * A unique id for this ad
     */
    private val impressionId: String = UUID.randomUUID().toString()

    /**
     * Tracks the winner type
     */
    var winnerType: ShowSource =
        ShowSource.REQUEST_WINNER

    /**
     * The timestamp of when the display succeeded, -1 until then
     */
    var showSuccessTimestamp: Long by Delegates.observable(-1L) { _, _, _ -> }

    /**
     * Guards bindDisplay so that only the first display is ever bound.
     */
    private val displayStarted = AtomicBoolean(false)

    init {
        val resultInfo = placementRequestResult

        this.winner = resultInfo.networkResult
        this.winnerInfo = resultInfo.resolveAdInfo()

        fallbackOrder = resultInfo.adUnitState?.let {
            val externalDemandPricing = it.getEcpm() ?: run {
                // Without an exchange price, only the waterfall can be used
                return@let listOf(u6_2.WATERFALL)
            }
            // A missing pricing value counts as 0.0, so any non-negative exchange price puts the
            // exchange first.
            val impressionDepthPricing = resultInfo.auditResult?.winnerNetwork?.pricingValue ?: 0.0

            // If the external pricing is at least the waterfall pricing, the exchange comes first.
            if ((externalDemandPricing - impressionDepthPricing) >= 0.0) {
                listOf(u6_2.EXCHANGE, u6_2.WATERFALL)
            } else {
                // For example, exchange 1.5 and waterfall 2.0 give -0.5, so waterfall comes first.
                // Equal prices give 0.0, which puts the exchange first.
                listOf(u6_2.WATERFALL, u6_2.EXCHANGE)
            }
        } ?: listOf(u6_2.WATERFALL)

        // Maps each of the ad unit's fallback modes, by declaration order, to its fallback list
        fallbackModes = when (resultInfo.adUnit.fallbackMode.ordinal) {
            0 -> listOf(
                u6_2.WATERFALL,
                u6_2.EXCHANGE
            )

            1 -> listOf(
                u6_2.EXCHANGE,
                u6_2.WATERFALL
            )

            // Ordinals 2 and 4 give no fallback, so tryFallback reports null at once. Ordinals
            // above 4 throw.
            2 -> listOf()

            // PRICE defers to fallbackOrder when it is tried.
            3 -> listOf(u6_2.PRICE)

            4 -> listOf()

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Triggers the show process on a given [NetworkResult]
     *
     * @return the network's display for the given [NetworkResult]
     */
    fun showAd(networkResult: NetworkResult, markShowAsAttempted: () -> Unit): AdDisplay {
        // Fails before markShowAsAttempted, so a result without an adapter is never marked as
        // attempted.
        val networkAdapter = networkResult.networkAdapter ?: error(
            "PlacementShow - attempting to show an ad on a network that was not started " +
                    "successfully"
        )

        // Marked before the network show call, so the attempt counts even if show throws.
        markShowAsAttempted()
        Logger.info("Winner - Network: ${networkAdapter.marketingName}")
        Logger.info("PlacementShow - calling network show on adapter: ${networkResult.networkAdapter.marketingName}")
        return networkResult.run {
            networkAdapter.show(
                networkModel.c,
                networkModel.instanceId, this@PlacementShow
            )
        }
    }

    /**
     * Binds a network's [AdDisplay] events into [displayEvents], only for the first display.
     */
    fun bindDisplay(display: AdDisplay) {
        if (displayStarted.compareAndSet(false, true)) {
            // Copied before any listener is bound, so it is set before forwarded events arrive.
            displayEvents.supportsBillableImpressionCallback = display.supportsBillableImpressionCallback()

            a.a(display.adDisplayedListener, displayEvents.adDisplayedListener, executorService)
            EventStream.bind(
                display.displayEventStream,
                displayEvents.displayEventStream,
                executorService
            )
            EventStream.bind(
                display.clickEventStream,
                displayEvents.clickEventStream,
                executorService
            )

            a.a(display.closeListener, displayEvents.closeListener, executorService)
            a.a(display.rewardListener, displayEvents.rewardListener, executorService)
            a.a(display.reportAdMetadataListener, displayEvents.reportAdMetadataListener, executorService)
            a.a(display.billableImpressionListener, displayEvents.billableImpressionListener, executorService)

            // Registered on the forwarded listener, so the timestamp is set only after the first
            // display reports it was shown.
            displayEvents.adDisplayedListener.addListener({
                showSuccessTimestamp = System.currentTimeMillis()
            }, executorService)
        }
    }

    /**
     * Tries the given fallback modes in order until one is possible, and calls [callback] with the
     * fallback result, or with null when no fallback is available.
     */
    fun tryFallback(
        fallbacks: List<u6_2>,
        lastRequest: MediationRequest,
        displayResultCallback: DisplayResultCallback,
        callback: (NetworkResult?) -> Unit
    ) {
        // An empty list ends the chain. Each retry drops the head, and PRICE switches to
        // fallbackOrder, which never contains PRICE, so the recursion always ends.
        val nextFallback = fallbacks.firstOrNull()
        if (nextFallback == null) {
            Logger.debug("PlacementShow - Fallback on show is not available, not proceeding")
            return callback(null)
        }

        val resultInfo = placementRequestResult
        val winnerAdType = resultInfo.adType
        val isFallbackPossible = when {
            // Banners never fall back, so every mode is skipped in turn and the callback ends with
            // null.
            winnerAdType == Constants.AdType.BANNER -> false
            else -> when (nextFallback) {
                // The waterfall needs its fallback result to have been fetched successfully.
                u6_2.WATERFALL -> resultInfo.placement.canFallbackToMediation()
                        && resultInfo.auditResult?.winnerNetwork?.getFetchResult()?.isSuccess == true

                u6_2.EXCHANGE ->
                    resultInfo.placement.canFallbackToExchange() && resultInfo.adUnitState?.isFilled() == true

                // PRICE only reroutes to fallbackOrder, so it is always allowed.
                u6_2.PRICE -> true

                else -> false
            }
        }

        when {
            isFallbackPossible -> {
                Logger.debug("PlacementShow - Fallback on show is possible, proceeding with fallback mode $nextFallback...")
                when (nextFallback) {
                    // Without an exchange state, continue with the remaining modes
                    u6_2.EXCHANGE -> resultInfo.adUnitState?.let { adUnitState ->
                        executorService.execute(
                            FallbackRunnable(
                                adUnitState,
                                this,
                                displayResultCallback,
                                callback,
                                fallbacks,
                                lastRequest
                            )
                        )
                    } ?: tryFallback(fallbacks.drop(1), lastRequest, displayResultCallback, callback)
                    // Replaces the current show result with the waterfall fallback
                    u6_2.WATERFALL -> {
                        Logger.debug("PlacementShow - Checking waterfall fallback")
                        @Suppress("MoveVariableDeclarationIntoWhen")
                        val adSource = resultInfo.adSource
                        // A winner that came from the exchange, pricing or a bid cannot be
                        // replaced by the waterfall.
                        if (adSource is ExchangeSource ||
                            adSource is PricingSource ||
                            adSource is BidSource
                        ) {
                            Logger.debug("PlacementShow - Can't use a waterfall fallback when the request winner was ${adSource.b}")
                            // Re-run the fallback with the remaining options
                            tryFallback(fallbacks.drop(1), lastRequest, displayResultCallback, callback)
                        } else {
                            resultInfo.auditResult?.winnerNetwork?.let { fallback ->
                                // Set the win mode
                                winnerType =
                                    ShowSource.WATERFALL_FALLBACK

                                val networkResult = fallback
                                val adInfo = EmptyAdResponse(System.currentTimeMillis())

                                // Replacing winner also changes what networkModel returns.
                                winner = networkResult
                                winnerInfo = adInfo

                                Logger.debug("PlacementShow - Waterfall fallback is available, proceeding...")
                                displayResultCallback.invoke(
                                    fallback.networkModel,
                                    adInfo,
                                    winnerType
                                )
                                // Runs after displayResultCallback, so the new winner is reported
                                // before the caller continues.
                                callback(fallback)
                            }
                        }
                    }

                    u6_2.PRICE -> {
                        Logger.debug("PlacementShow - Comparing pricing for fallbacks")

                        // Retry with the order decided by pricing
                        tryFallback(fallbackOrder, lastRequest, displayResultCallback, callback)
                    }

                    else -> callback(null)
                }
            }
            else -> {
                Logger.debug("PlacementShow - Fallback on show is disabled for $nextFallback, proceeding with the next mode...")
                // Skips only this mode and keeps the order of the rest.
                tryFallback(fallbacks.drop(1), lastRequest, displayResultCallback, callback)
            }
        }
    }
}
