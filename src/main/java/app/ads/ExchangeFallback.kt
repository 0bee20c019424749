/*
 * Runs one exchange auction for a placement, records the answer in a shared future, and can later
 * load the winning markup as a network result. startFallbackAuction hands that future to an
 * AuctionRequester, and a listener on the executor reads it once the request finishes and sets the
 * state, which notifies the registered FallbackListeners. getResult and getEcpm read the same
 * future. loadFallback may proceed only after a fill: it runs the caller's hook on the winning
 * auction, then blocks on loadExchangeAd, which processes the response through an
 * AuctionResponseHandler and reports the outcome in a second future.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.Futures
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.AdTypeConfigs
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.SdkComponents
import com.fyber.fairbid.internal.TrackingIdsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.AdState
import com.fyber.offerwall.AuctionRequester
import com.fyber.offerwall.AuctionResponseHandler
import com.fyber.offerwall.PlacementLogFormatter
import com.fyber.offerwall.PlacementMessageFormatter
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.properties.Delegates.observable
import ads.PlacementHolder
import fairbid.IdUtils
import fairbid.PrivacyStore
import fairbid.AuctionAgent as AuctionAgentCallback
import app.ads.MediationEventReporter as AnalyticsReporter
import app.ads.DisplayMetricsHelper as ScreenUtils
import app.ads.TimedRequest as AuctionResponse

/**
 * Runs one fallback exchange auction for a placement. State goes INITIALIZED, then REQUESTING,
 * then FILL or NO_FILL; loading moves it to LOADING, and a failed load moves it to NOT_LOADED.
 */
class ExchangeFallback(
    override val placement: Placement,
    private val adUnit: AdUnit,
    private val mediationConfig: MediationConfig,
    originalMediationRequest: MediationRequest,
    private val clockHelper: Utils.ClockHelper,
    private val analyticsReporter: AnalyticsReporter,
    private val adapterPool: AdapterPool,
    executorService: ScheduledThreadPoolExecutor,
    private val idUtils: IdUtils,
    private val trackingIDsUtils: TrackingIdsUtils,
    private val privacyStore: PrivacyStore,
    private val screenUtils: ScreenUtils,
    private val userSessionTracker: UserSessionTracker,
    private val fetchResultFactory: FetchResult.Factory,
    private val expirationManager: ExpirationManager,
) : FallbackProvider, PlacementHolder {
    /**
     * The request as given is kept for the audit record, while the auction itself runs on the
     * separate request built from it below.
     */
    val originalRequest = originalMediationRequest
    private val executorService: ScheduledExecutorService = executorService
    /**
     * The state observer notifies these in the order they were added; a listener added twice is
     * notified twice, and one remove call drops one entry.
     */
    private val listeners: MutableList<FallbackListener> = mutableListOf()

    /**
     * Listeners hear only a real change into FILL, NO_FILL or NOT_LOADED. Setting the same state again,
     * or moving into REQUESTING or LOADING, notifies no one.
     */
    override var state: AdState by observable(AdState.INITIALIZED) { _, old, new ->
        val placementLog = PlacementLogFormatter(this)
        when {
            new != old && (new == AdState.FILL ||
                    new == AdState.NO_FILL || new == AdState.NOT_LOADED) -> {
                listeners.forEach { it.onFallbackEvent(placementLog) }
            }
        }
    }

    /**
     * A new MediationRequest built from the original is what the AuctionRequester receives, so the
     * auction works on this object rather than on originalRequest.
     */
    private val request = MediationRequest(originalMediationRequest)
    /**
     * Completed by the AuctionRequester it is passed to; getResult, getEcpm and the completion
     * listener all read this one future.
     */
    private val future = SettableFuture.create<AuctionResponse>()

    /**
     * Gives null when the stored response is null or not a MarketplaceAuction, for example after a
     * no-fill answer.
     */
    override fun getResult(): MarketplaceAuction? = Futures.getUnchecked(future, null) as? MarketplaceAuction

    // A finished auction without auction data reports a price of 0.0
    override fun getEcpm(): Double? = Futures.getUnchecked(future, null)?.let { it.request?.getPrice() ?: 0.0 }

    override fun startFallbackAuction() {
        // Makes the auction single-shot: once the state has left INITIALIZED, later calls return
        // without sending another request.
        if (state != AdState.INITIALIZED) return

        // Used as the requester's log agent, tagged with this fallback and a log formatter for its
        // placement.
        val callback = AuctionAgentCallback("FallbackAuctionAgent", this@ExchangeFallback, PlacementLogFormatter(this))
        val auctionAgent = AuctionRequester(
            mediationRequest = request,
            programmaticNetworks = mutableListOf(),
            placement = placement,
            adUnit = adUnit,
            exchangeData = mediationConfig.exchangeData,
            adapterPool = adapterPool,
            apexExecutor = executorService,
            clockHelper = clockHelper,
            idUtils = idUtils,
            analyticsReporter = analyticsReporter,
            fallbackEnabled = true,
            demandTestAd = false,
            logAgent = callback,
            auctionResult = future,
        )
        Logger.debug("ExchangeFallback - FallbackAuctionAgent ($auctionAgent) created " +
                " for placement - ${placement.name}(id: ${placement.id})")
        // Set before the request goes out, so a second start call hits the guard above; this move
        // into REQUESTING notifies no listener.
        state = AdState.REQUESTING

        val configuration = mediationConfig.sdkConfiguration
        val positionSettings = AdTypeConfigs.forAdType(placement.adType, configuration)
        val privacySettings = SdkComponents.instance.getPrivacySettings()
        val currentTimeMillis = clockHelper.currentTimeMillis
        val result = WaterfallAuditResult(
            placement, adUnit, originalRequest,
            currentTimeMillis, currentTimeMillis
        )
        // Read from the ad unit's placement settings with a default of 5; going through Number
        // accepts any numeric setting, and toInt truncates, so 7.9 becomes 7.
        val auctionRequestTimeout = (adUnit.placement.get("auction_request_timeout", 5) as Number).toInt()

        // disable_marketplace counts only when the setting equals true exactly; the last argument
        // is true when advertising IDs are turned off in the privacy settings.
        val listener = auctionAgent.requestAuction(
            adUnit.label,
            auctionRequestTimeout,
            result,
            positionSettings.get("disable_marketplace", false) == true,
            userSessionTracker,
            trackingIDsUtils,
            privacyStore,
            !privacySettings.advertisingIdEnabled
        )

        // Runs on the executor once the auction request completes; the state is set only while it
        // is still INITIALIZED or REQUESTING, so a state that has already moved on is not
        // overwritten.
        listener.addListener({
            val auctionResponse = Futures.getUnchecked(future, null)
            when (state) {
                AdState.INITIALIZED, AdState.REQUESTING -> {
                    // Example: a MarketplaceAuction response gives FILL, while null or any other
                    // response type gives NO_FILL, and either change notifies the listeners.
                    state = if (auctionResponse is MarketplaceAuction) AdState.FILL else AdState.NO_FILL
                }
                else -> {}
            }
        }, executorService)
    }

    override fun isFilled(): Boolean = state == AdState.FILL

    override fun loadFallback(
        loaderMediationRequest: MediationRequest,
        actionBeforeLoad: (MarketplaceAuction) -> Unit,
    ): NetworkResult? {
        // Anything but FILL returns null at once, so after a load has moved the state to LOADING
        // or NOT_LOADED, a second call does not load again.
        if (!isFilled()) return null
        Logger.debug("ExchangeFallback - There's an exchange fallback fill, let's load it...")
        // get blocks the calling thread until the load completes; an exception from the hook or
        // from that wait is logged and turned into a null result.
        return runCatching {
            getResult()?.let { result ->
                actionBeforeLoad(result)
                loadExchangeAd(loaderMediationRequest, result).get()
            }
        }.onFailure {
            Logger.debug("ExchangeFallback - Failed to load the exchange fallback markup")
        }.getOrNull()
    }

    /**
     * Moves to LOADING immediately without checking for a fill, and returns a future that the
     * executor completes once the handler's own future finishes.
     */
    fun loadExchangeAd(
        request: MediationRequest,
        winningNetworkAuctionData: MarketplaceAuction,
    ): SettableFuture<NetworkResult> {
        val fallbackFuture = SettableFuture.create<NetworkResult>()
        state = AdState.LOADING
        val auctionResult = AuctionResponseHandler(
            placement = placement,
            adUnit = adUnit,
            mediationRequest = request,
            adapterPool = adapterPool,
            screenUtils = screenUtils,
            fetchResultFactory = fetchResultFactory,
            analyticsReporter = analyticsReporter,
            clockHelper = clockHelper,
            scheduledExecutorService = executorService,
            fallback = true,
            auctionSettings =  AuctionAgentCallback("AuctionAgent Fallback", this@ExchangeFallback, PlacementMessageFormatter(this))
        ).processExchangeResponse(winningNetworkAuctionData)
        auctionResult.addListener({
            // A failed load sets NOT_LOADED and passes the exception to the caller's future. On success
            // the result is forwarded and the state stays LOADING.
            val throwable = runCatching { auctionResult.get() }.exceptionOrNull()
            throwable?.let {
                state = AdState.NOT_LOADED
                fallbackFuture.setException(it)
            }?: fallbackFuture.set(auctionResult.get()!!)
        }, executorService)
        return fallbackFuture
    }

    override fun addListener(listener: FallbackListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: FallbackListener) {
        listeners.remove(listener)
    }
}
