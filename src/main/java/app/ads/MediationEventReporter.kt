/*
 * Builds analytics events for auction, third-party fetch, banner refresh, fill, show and
 * test-suite outcomes, and hands each one to n.a together with blockingEventSender. Every report
 * method follows the same steps. It creates an event of a fixed SdkEvent kind through
 * eventFactory. It may pass the event through withAutoRequesting, withNetworkAndRequest or
 * com.bumptech.glide.e_2.d. It then fills in request, network, privacy and header fields plus a
 * params map before the hand-off. The companion extensions turn MediationRequest, NetworkModel,
 * AdInfo and session data into those fields, and fall back to the ad unit's placement id when no
 * network model is known.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.internal.TrackingIdsUtils as c_2
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.offerwall.bj
import com.fyber.offerwall.m0_2
import com.fyber.offerwall.SdkEvent as q1_2
import app.adtype.AdTypeConverter
import androidx.core.app.v0_2
import app.adunit.AdUnitNetworkInfo
import app.network.NetworkInfo
import app.data.NetworkInfoWithError
import java.util.concurrent.ScheduledThreadPoolExecutor
import kotlin.Lazy
import app.ads.AdInfo2 as AdInfo
import app.ads.AdUnit as PlacementConfig

/**
 * Implements EventReporter. Of the constructor values, only eventFactory, privacyParamsFactory,
 * blockingEventSender and autoRequestController are read in this class. The auto-request
 * controller is a Lazy, so it is resolved the first time withAutoRequesting runs and not at
 * construction.
 */
class MediationEventReporter(
    val eventFactory: OfferWallEventFactory,
    val privacyParamsFactory: AdEventAdapter,
    val ioExecutorService: ScheduledThreadPoolExecutor,
    val clockHelper: Utils.ClockHelper,
    val screenUtils: DisplayMetricsHelper,
    val blockingEventSender: AdEventHandler,
    val trackingIDsUtils: c_2,
    val fullscreenAdCloseTimestampTracker: ClockedMap,
    val autoRequestController: Lazy<AutoRequestController>,
    val sdkStartReporter: SdkStartReporter,
) : EventReporter {

    /** The sender the test suite's screens send their events through. */
    val eventSender: AdEventHandler get() = blockingEventSender

    /** The banner placements that the test suite destroyed, by id, with their ad type. */
    val destroyedPlacements: MutableMap<Int, Constants.AdType> = java.util.concurrent.ConcurrentHashMap()

    /**
     * A later call for the same placement id overwrites the stored ad type. Because the map is a
     * ConcurrentHashMap, callers on different threads can write without taking a lock of their
     * own.
     */
    fun markDestroyHasBeenCalled(placementId: Int, adType: Constants.AdType) {
        destroyedPlacements[placementId] = adType
    }

    /** The app changed a privacy setting; the event carries the privacy settings now. */
    fun reportPrivacyChange(event: q1_2) {
        // The event kind comes from the caller, not from a constant, so any SdkEvent passed in
        // goes out with the privacy info read at the moment of the call.
        eventFactory.createEvent(event).apply {
            privacyInfo = privacyParamsFactory.getPrivacyInfo()
            // This is the same final call as in every other report method: the sender, the event
            // passed twice, and false.
            n.a(blockingEventSender, this, this, false)
        }
    }

    /** The test suite showed a placement from its screen; the network and instance go along when known. */
    fun reportTestSuiteShowAdFromPlacementScreen(
        adType: Constants.AdType,
        placementId: Int,
        networkName: String?,
        instanceId: String?,
        isCritical: Boolean
    ) {
        eventFactory.createEvent(q1_2.TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN).apply {
            // Only the ad type and placement id are known here because the method gets no
            // MediationRequest. The request id, session id, banner size and refresh mode are
            // therefore null.
            requestInfo = FailureInfo(null, null, AdTypeConverter.toModel(adType), placementId, null, null).also {
                it.isCritical = isCritical
            }
            // Absent values are dropped rather than sent as nulls. For example, a known network
            // name with a null instance id yields a map with only the network_name entry, and two
            // nulls yield an empty map.
            metadata = mapOf("network_name" to networkName, "instance_id" to instanceId).filterValues { it != null }
            n.a(blockingEventSender, this, this, false)
        }
    }

    /** A request of a network instance from a network's test-suite screen. */
    fun reportNetworkAdLoad(networkName: String, instanceId: String) =
        reportNetworkScreenAction(q1_2.TEST_SUITE_REQUEST_FROM_NETWORK_SCREEN, networkName, instanceId)

    /** A show of a network instance from a network's test-suite screen. */
    fun reportNetworkAdShow(networkName: String, instanceId: String) =
        reportNetworkScreenAction(q1_2.TEST_SUITE_SHOW_FROM_NETWORK_SCREEN, networkName, instanceId)

    /**
     * Shared by reportNetworkAdLoad and reportNetworkAdShow. It sets only the network name and
     * instance id and attaches no request or privacy info, since no placement or request is
     * involved.
     */
    private fun reportNetworkScreenAction(kind: q1_2, networkName: String, instanceId: String) {
        val event = eventFactory.createEvent(kind)
        event.networkInfo = NetworkInfo(null, networkName, instanceId, null, null)
        n.a(blockingEventSender, event, event, false)
    }

    /**
     * Derives the auto-request flag for a placement and returns a copy of the receiver with
     * auto_requesting_enabled added only when the flag has a value. Callers must use the returned
     * event, because the receiver itself is not changed here.
     */
    fun AnalyticsEvent.withAutoRequesting(adType: Constants.AdType, placementId: Int): AnalyticsEvent {
        val controller = autoRequestController.value
        // Banners are never evaluated, so banner events always get bj.UNDEFINED and, in turn,
        // whatever bj.UNDEFINED.a yields.
        val autoRequesting = if (adType == Constants.AdType.BANNER) {
            bj.UNDEFINED
        } else {
            // The ad unit's own setting wins; the per-placement map is consulted only when that
            // setting is null.
            var isReallySet: Boolean? = controller.placementRetriever(placementId).defaultAdUnit.autoRequestSettings.enabled
            if (isReallySet == null) {
                // A placement missing from the map also gives null here, which ends up as
                // bj.UNDEFINED.
                isReallySet = controller.autoRequestEnabledByPlacement[placementId]
            }
            // Only report a value that differs from the global setting
            if (isReallySet == controller.globalAutoRequestEnabled.get()) {
                isReallySet = null
            }
            // Worked cases for a placement: unit setting null, map false, global true gives FALSE;
            // map true, global true gives null and so UNDEFINED; unit setting true, global false
            // gives TRUE.
            if (isReallySet == true) bj.TRUE
            else if (isReallySet == false) bj.FALSE
            else bj.UNDEFINED
        }

        // The parameter is set on the copy and only when autoRequesting.a is non-null; otherwise
        // the key is left out rather than stored as null.
        return copy().apply {
            autoRequesting.a?.let {
                params["auto_requesting_enabled"] = it
            }
        }
    }

    /**
     * Reports a PMN load error that arrived late. The only difference from reportPmnLoadError is
     * the event kind.
     */
    override fun reportPmnLateLoadError(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: PlacementConfig,
        mediationRequest: MediationRequest,
        adInfo: AdInfo?,
        errorMessage: String,
        latency: Long,
    ) {
        // Each helper in the chain returns a new copy, so the apply block below fills in the event
        // produced by withNetworkAndRequest, and that event is what n.a receives.
        eventFactory.createEvent(q1_2.PMN_LATE_LOAD_ERROR)
            .withAutoRequesting(placement.adType, placement.id)
            .withNetworkAndRequest(networkModel, adUnit, mediationRequest, adInfo)
            .apply {
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                params["latency"] = latency
                params["error_message"] = errorMessage
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportBannerRefreshNoFill(mediationRequest: MediationRequest) {
        val adType = mediationRequest.adType
        // com.bumptech.glide.e_2.d gets the ad type twice, this reporter and the new event. Its
        // return value, not the created event, is the object filled in and passed to n.a.
        eventFactory.createEvent(q1_2.BANNER_REFRESH_NO_FILL)
            .let { com.bumptech.glide.e_2.d(adType, mediationRequest, this, it, adType) }
            .apply {
                // The request info comes from the MediationRequest, so the banner size and refresh
                // mode are filled in only when the request has internal banner options.
                requestInfo = mediationRequest.toRequestInfo()
                params["refresh_interval"] = mediationRequest.bannerRefreshInterval
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportUnsupportedAdType(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        errorMessage: String,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(q1_2.TPN_FETCH_UNSUPPORTED_AD_TYPE)
            .let { com.bumptech.glide.e_2.d(adType, mediationRequest, this, it, adType) }
            .apply {
                // With a non-null model, the network fields come from the model, with familyId and
                // errorId filtered as in toNetworkInfo.
                networkInfo = networkModel.toNetworkInfo()
                requestInfo = mediationRequest.toRequestInfo()
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                params["error_message"] = errorMessage
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportAuctionResponseSuccess(
        mediationRequest: MediationRequest,
        adUnit: PlacementConfig,
        latency: Long,
        statusCode: Int,
        fallback: Boolean,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(q1_2.AUCTION_RESPONSE_SUCCESS)
            .let { com.bumptech.glide.e_2.d(adType, mediationRequest, this, it, adType) }
            .apply {
                requestInfo = mediationRequest.toRequestInfo()
                // On auction responses the network info carries only the ad unit's placement id,
                // since no single network is chosen here.
                networkInfo = AdUnitNetworkInfo(adUnit.placementId)
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                params["latency"] = latency
                params["status_code"] = statusCode
                params["fallback"] = fallback
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportAuctionInvalidResponse(
        placement: Placement,
        adUnit: PlacementConfig,
        mediationRequest: MediationRequest,
    ) {
        // No com.bumptech.glide.e_2.d step here. The event instead goes through
        // withAutoRequesting, using the placement's ad type and id.
        eventFactory.createEvent(q1_2.AUCTION_INVALID_RESPONSE_ERROR)
            .withAutoRequesting(placement.adType, placement.id)
            .apply {
                requestInfo = mediationRequest.toRequestInfo()
                networkInfo = AdUnitNetworkInfo(adUnit.placementId)
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportPmnLoadError(
        networkModel: NetworkModel,
        placement: Placement,
        adUnit: PlacementConfig,
        mediationRequest: MediationRequest,
        adInfo: AdInfo?,
        errorMessage: String,
        latency: Long,
    ) {
        eventFactory.createEvent(q1_2.PMN_LOAD_ERROR)
            .withAutoRequesting(placement.adType, placement.id)
            .withNetworkAndRequest(networkModel, adUnit, mediationRequest, adInfo)
            .apply {
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                params["latency"] = latency
                params["error_message"] = errorMessage
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportAuctionFallback(
        model: NetworkModel?,
        adUnit: PlacementConfig,
        mediationRequest: MediationRequest,
        resultSource: v0_2,

        ) {
        // Neither auto-request nor e_2.d processing is applied to fallback events. The network
        // info comes from the model when present, else from the ad unit id.
        eventFactory.createEvent(q1_2.AUCTION_FALLBACK)
            .apply {
                networkInfo = model?.toNetworkInfo() ?: AdUnitNetworkInfo(adUnit.placementId)
                requestInfo = mediationRequest.toRequestInfo()
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                // ecpm is null when no model is given. Unlike extractPricing, a zero value is not
                // filtered.
                params["ecpm"] = model?.j
                // The three fallback keys take resultSource.a, resultSource.c and
                // resultSource.d?.value; the last is null when d is null.
                params["fallback"] = resultSource.a
                params["fallback_name"] = resultSource.c
                params["fallback_reason"] = resultSource.d?.value
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportBannerRefreshWrongMode(
        mediationRequest: MediationRequest,
        refreshInterval: Int,
    ) {
        // Same shape as the other banner refresh reports, but the interval comes from the argument
        // rather than from mediationRequest.bannerRefreshInterval.
        val adType = mediationRequest.adType
        eventFactory.createEvent(
            q1_2.BANNER_REFRESH_FAILED_WRONG_MODE,
        )
            .let { com.bumptech.glide.e_2.d(adType, mediationRequest, this, it, adType) }
            .apply {
                requestInfo = mediationRequest.toRequestInfo()
                params["refresh_interval"] = refreshInterval
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportAuctionRequest(
        mediationRequest: MediationRequest,
        latency: Long,
        placement: Placement,
        auditResult: WaterfallAuditResult,
        fallback: Boolean,
    ) {
        // The winning entry's model supplies the full network info. Without a winner, only
        // the ad unit's id is reported as the id, and every other field is null.
        val winningNetworkInfo = auditResult.winnerNetwork?.networkModel
            ?.let {
                // Applies the same rules as toNetworkInfo. Example: n = 0 with d = 4 keeps
                // familyId 0, n = 0 with d = 1 gives null, and b = -1 gives a null errorId.
                NetworkInfo(
                    id = it.e,
                    name = it.name,
                    instanceId = it.instanceId,
                    familyId = if (it.n != 0 || it.d == 4) it.n else null,
                    errorId = it.b.takeIf { errorId -> errorId != -1 },
                )
            } ?: NetworkInfo(auditResult.adUnit.placementId, null, null, null, null)

        eventFactory.createEvent(q1_2.AUCTION_REQUEST)
            .withAutoRequesting(placement.adType, placement.id)
            .apply {
                requestInfo = mediationRequest.toRequestInfo()
                networkInfo = winningNetworkInfo
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                params["latency"] = latency
                // Taken from the request itself, so it needs no extra argument.
                params["fast_first_request"] = mediationRequest.isFastFirstRequest
                params["fallback"] = fallback
                // Read straight from the winner, so a 0.0 price is reported as 0.0, while
                // toTrackableEvent drops it through extractPricing. A missing winner gives null.
                params["ecpm"] = auditResult.winnerNetwork?.pricingValue
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportTpnFetchAttempt(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(q1_2.TPN_FETCH_ATTEMPT)
            .let { com.bumptech.glide.e_2.d(adType, mediationRequest, this, it, adType) }
            .apply {
                networkInfo = networkModel.toNetworkInfo()
                requestInfo = mediationRequest.toRequestInfo()
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                // tmn_timeout is read from the model's loadTimeout() when the event is built.
                params["tmn_timeout"] = networkModel.loadTimeout()
                n.a(blockingEventSender, this, this, false)
            }
    }

    /**
     * Capped fetches carry only network, request and privacy info, with no params.
     */
    override fun reportTpnFetchCapped(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(q1_2.TPN_FETCH_CAPPED)
            .let { com.bumptech.glide.e_2.d(adType, mediationRequest, this, it, adType) }
            .apply {
                networkInfo = networkModel.toNetworkInfo()
                requestInfo = mediationRequest.toRequestInfo()
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportTpnFetchTimeout(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        latency: Long,
        cached: Boolean,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(
            q1_2.TPN_FETCH_TIMEOUT,
        )
            .apply {
                // The explicit this@MediationEventReporter is needed because inside apply, this is
                // the event. The fields below are set on e_2.d's return value, which is also what
                // n.a receives; the outer apply only returns the created event, and that result is
                // not used.
                com.bumptech.glide.e_2.d(adType, mediationRequest, this@MediationEventReporter, this, adType)
                    .apply {
                        networkInfo = networkModel.toNetworkInfo()
                        requestInfo = mediationRequest.toRequestInfo()
                        privacyInfo = privacyParamsFactory.getPrivacyInfo()
                        params["latency"] = latency
                        params["tmn_timeout"] = networkModel.loadTimeout()
                        params["cached"] = cached
                        n.a(blockingEventSender, this, this, false)
                    }
            }
    }

    override fun reportTpnFetchFill(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        latency: Long,
        cached: Boolean,
        age: Long,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(q1_2.TPN_FETCH_FILL)
            .apply {
                com.bumptech.glide.e_2.d(adType, mediationRequest, this@MediationEventReporter, this, adType)
                    .apply {
                        // Unlike timeout and no-fill, a fill also records ecpm from the model's j.
                        networkInfo = networkModel.toNetworkInfo()
                        requestInfo = mediationRequest.toRequestInfo()
                        privacyInfo = privacyParamsFactory.getPrivacyInfo()
                        params["latency"] = latency
                        params["cached"] = cached
                        params["age"] = age
                        params["ecpm"] = networkModel.j
                        params["tmn_timeout"] = networkModel.loadTimeout()
                        n.a(blockingEventSender, this, this, false)
                    }
            }
    }

    override fun reportTpnFetchNoFill(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        latency: Long,
        cached: Boolean,
        age: Long,
        errorMessage: String?,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(
            q1_2.TPN_FETCH_NOFILL,
        )
            .apply {
                com.bumptech.glide.e_2.d(adType, mediationRequest, this@MediationEventReporter, this, adType)
                    .apply {
                        // Built exactly like a fill event, except that ecpm is left out.
                        networkInfo = networkModel.toNetworkInfo()
                        requestInfo = mediationRequest.toRequestInfo()
                        privacyInfo = privacyParamsFactory.getPrivacyInfo()
                        params["latency"] = latency
                        params["cached"] = cached
                        params["age"] = age
                        params["tmn_timeout"] = networkModel.loadTimeout()
                        // Null and empty messages are both left out. For example, "" adds no
                        // error_message key, while a non-empty message is stored as given.
                        if (errorMessage?.isNotEmpty() == true) {
                            params["error_message"] = errorMessage
                        }
                        n.a(blockingEventSender, this, this, false)
                    }
            }
    }

    override fun reportAdapterNotStarted(
        mediationRequest: MediationRequest,
        networkModel: NetworkModel,
        reason: m0_2,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(
            q1_2.TPN_FETCH_ADAPTER_NOT_STARTED,
        )
            .apply {
                com.bumptech.glide.e_2.d(adType, mediationRequest, this@MediationEventReporter, this, adType)
                    .apply {
                        networkInfo = networkModel.toNetworkInfo()
                        requestInfo = mediationRequest.toRequestInfo()
                        privacyInfo = privacyParamsFactory.getPrivacyInfo()
                        // The text reported as error_message is reason.a.
                        params["error_message"] = reason.a
                        n.a(blockingEventSender, this, this, false)
                    }
            }
    }

    override fun reportBannerRefreshUiError(
        mediationRequest: MediationRequest,
        model: NetworkModel?,
        errorMessage: String,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(q1_2.BANNER_REFRESH_UI_ERROR)
            .let { com.bumptech.glide.e_2.d(adType, mediationRequest, this, it, adType) }
            .apply {
                requestInfo = mediationRequest.toRequestInfo()
                // model may be null here. toNetworkInfo then uses PlacementConfig.EMPTY's id and
                // name with an empty instance id, not the ad unit id that withNetworkAndRequest
                // would use.
                networkInfo = model.toNetworkInfo()
                params["refresh_interval"] = mediationRequest.bannerRefreshInterval
                params["error_message"] = errorMessage
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportBannerRefreshTrigger(
        mediationRequest: MediationRequest,
        refreshIntervalMsec: Int?,
    ) {
        val adType = mediationRequest.adType
        eventFactory.createEvent(q1_2.BANNER_REFRESH_TRIGGER)
            .let { com.bumptech.glide.e_2.d(adType, mediationRequest, this, it, adType) }
            .apply {
                requestInfo = mediationRequest.toRequestInfo()
                // A null interval is stored as a null param value, not omitted.
                params["refresh_interval"] = refreshIntervalMsec
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportAuctionResponseError(
        placement: Placement,
        adUnit: PlacementConfig,
        mediationRequest: MediationRequest,
        latency: Long,
        statusCode: Int,
        errorMessage: String,
        fallback: Boolean,
    ) {
        // The latency argument is treated as a start time in milliseconds and subtracted from now.
        // For example, now = 10_500 and latency = 10_000 reports 500.
        val measuredLatency = System.currentTimeMillis() - latency
        eventFactory.createEvent(q1_2.AUCTION_RESPONSE_ERROR)
            .withAutoRequesting(placement.adType, placement.id)
            .apply {
                requestInfo = mediationRequest.toRequestInfo()
                networkInfo = AdUnitNetworkInfo(adUnit.placementId)
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                params["latency"] = measuredLatency
                params["status_code"] = statusCode
                params["error_message"] = errorMessage
                params["fallback"] = fallback
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportPmnResponseFailure(
        placement: Placement,
        adUnit: PlacementConfig,
        mediationRequest: MediationRequest,
        adInfo: AdInfo?,
        errorMessage: String,
    ) {
        // Passing a null network makes withNetworkAndRequest report only the ad unit's placement
        // id.
        eventFactory.createEvent(q1_2.AUCTION_PMN_RESPONSE_FAILURE)
            .withAutoRequesting(placement.adType, placement.id)
            .withNetworkAndRequest(null, adUnit, mediationRequest, adInfo)
            .apply {
                params["error_message"] = errorMessage
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                n.a(blockingEventSender, this, this, false)
            }
    }

    /**
     * Same fields as reportPmnLateLoadError, but with no network model, so the network info falls
     * back to the ad unit id.
     */
    override fun reportFmpLateLoadError(
        placement: Placement,
        adUnit: PlacementConfig,
        mediationRequest: MediationRequest,
        adInfo: AdInfo?,
        errorMessage: String,
        latency: Long,
    ) {
        eventFactory.createEvent(q1_2.FMP_LATE_LOAD_ERROR)
            .withAutoRequesting(placement.adType, placement.id)
            .withNetworkAndRequest(null, adUnit, mediationRequest, adInfo)
            .apply {
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                params["latency"] = latency
                params["error_message"] = errorMessage
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportFmpLoadError(
        placement: Placement,
        adUnit: PlacementConfig,
        mediationRequest: MediationRequest,
        adInfo: AdInfo?,
        errorMessage: String,
        latency: Long,
        fallback: Boolean,
    ) {
        // Extends the late-load variant with the fallback flag.
        eventFactory.createEvent(q1_2.FMP_LOAD_ERROR)
            .withAutoRequesting(placement.adType, placement.id)
            .withNetworkAndRequest(null, adUnit, mediationRequest, adInfo)
            .apply {
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                params["latency"] = latency
                params["error_message"] = errorMessage
                params["fallback"] = fallback
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportAuctionFmpResponseFailure(
        placement: Placement,
        adUnit: PlacementConfig,
        mediationRequest: MediationRequest,
        adInfo: AdInfo?,
        errorMessage: String,
        fallback: Boolean,
    ) {
        // Like reportPmnResponseFailure, but it also carries the fallback flag.
        eventFactory.createEvent(q1_2.AUCTION_FMP_RESPONSE_FAILURE)
            .withAutoRequesting(placement.adType, placement.id)
            .withNetworkAndRequest(null, adUnit, mediationRequest, adInfo)
            .apply {
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                params["error_message"] = errorMessage
                params["fallback"] = fallback
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportFillDiscarded(placementRequestResult: AdSessionInfo) {
        // The age is measured from expiresAt, so it is negative while the fill has not yet
        // expired. For example, now = 5_000 and expiresAt = 3_000 gives 2_000, and expiresAt =
        // 6_000 gives -1_000.
        val age = System.currentTimeMillis() - placementRequestResult.expiresAt
        eventFactory.createEvent(q1_2.FILL_DISCARDED)
            .withAutoRequesting(placementRequestResult.adType, placementRequestResult.placementId)
            .apply {
                // Sets the request info and the network info (from the network result, or from the
                // ad unit when there is none) on the event from withAutoRequesting.
                fillFromResult(placementRequestResult)
                params["age"] = age
                privacyInfo = privacyParamsFactory.getPrivacyInfo()
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportShowFailure(
        placementShow: PlacementShow,
        latency: Long,
        age: Long,
        errorMessage: String?,
    ) {
        // The cast throws ClassCastException if the show's request result is not an AdSessionInfo.
        // The same holds in the helpers that take a PlacementShow.
        val bundleData = placementShow.placementRequestResult as AdSessionInfo
        eventFactory.createEvent(q1_2.SHOW_FAIL_ERROR)
            .withAutoRequesting(bundleData.adType, bundleData.placementId)
            .apply {
                // Must run before the fallback step, which relies on nothing set here but adds
                // only params; applyAgeAndLatency also sets the request and network info through
                // fillShowFields.
                applyAgeAndLatency(placementShow, latency, age)
                applyFallbackInfo(placementShow)
                params["error_message"] = errorMessage
                // Header fields are read from the show's winnerInfo; each one is null when
                // winnerInfo or its headers are absent.
                adNetworkHeaders = placementShow.winnerInfo.toAdNetworkHeaders()
                n.a(blockingEventSender, this, this, false)
            }
    }

    /**
     * The event for a shown ad, with its network (the show's winner) and, from the waterfall's
     * audit, the winner's price.
     */
    fun toTrackableEvent(
        event: AnalyticsEvent,
        networkModel: NetworkModel?,
        auditResult: WaterfallAuditResult?,
    ): AnalyticsEvent = event.copy().apply {
        // A null model yields the PlacementConfig.EMPTY-based network info rather than the ad unit
        // id.
        networkInfo = networkModel.toNetworkInfo()
        // Null when the audit, its winner or the winner's price is missing, and also when the
        // price is exactly 0.0.
        params["ecpm"] = auditResult?.winnerNetwork.extractPricing()
    }

    /** A rewarded ad was watched to its end, latency after its show. */
    fun reportAdCompletion(placementShow: PlacementShow, latency: Long) {
        // Unlike reportShowFailure, no age or fallback params are added, only the show fields and
        // the latency.
        val data = placementShow.placementRequestResult as AdSessionInfo
        eventFactory.createEvent(q1_2.AD_COMPLETION)
            .withAutoRequesting(data.adType, data.placementId)
            .apply {
                fillShowFields(placementShow)
                adNetworkHeaders = placementShow.winnerInfo.toAdNetworkHeaders()
                params["latency"] = latency
                n.a(blockingEventSender, this, this, false)
            }
    }

    override fun reportMissingMetadata(
        placementShow: PlacementShow,
        reason: MissingMetadataException.MissingMetadataReason,
    ) {
        // No auto-request flag is added to this event. Note that the cast happens inside apply,
        // after the event has already been created.
        eventFactory.createEvent(q1_2.SNOOPY_MISSING_METADATA)
            .apply {
                // The cast throws ClassCastException if the show's request result is not an
                // AdSessionInfo.
                val data = placementShow.placementRequestResult as AdSessionInfo
                requestInfo = data.mediationRequest.toRequestInfo()
                networkInfo = placementShow.networkModel.toNetworkInfo()
                adNetworkHeaders = placementShow.winnerInfo.toAdNetworkHeaders()

                // The trigger is always the literal "impression", whatever path called this
                // method.
                params["triggered_by"] = "impression"
                // The reason is stored as its toString() text, not as the enum value.
                params["reason"] = reason.toString()
                n.a(blockingEventSender, this, this, false)
            }
    }

    companion object {
        /**
         * Maps a mediation request onto FailureInfo. The ad type goes through AdTypeConverter. The
         * banner size and refresh mode become null when the request has no internalBannerOptions.
         */
        fun MediationRequest.toRequestInfo() =
            FailureInfo(
                requestId = requestId,
                sessionId = mediationSessionId,
                auctionType = AdTypeConverter.toModel(adType),
                placementId = placementId,
                bannerSize = internalBannerOptions?.bannerSize,
                refreshMode = internalBannerOptions?.refreshMode,
            )

        /**
         * Examples: 1.25 returns 1.25, 0.0 returns null, and a null receiver or a null
         * pricingValue returns null.
         */
        fun NetworkResult?.extractPricing() = this?.pricingValue?.takeIf { it != 0.0 }

        /**
         * Both branches build a NetworkInfo with the same five fields. Only the null branch takes
         * its id and name from PlacementConfig.EMPTY and forces an empty instance id and null
         * family and error ids.
         */
        fun NetworkModel?.toNetworkInfo(): NetworkInfo =
            if (this == null) {
                PlacementConfig.EMPTY.run {
                    NetworkInfo(
                        id = placementId,
                        name = name,
                        instanceId = "",
                        familyId = null,
                        errorId = null,
                    )
                }
            } else {
                // familyId is kept when n is non-zero, or when n is 0 but d == 4; otherwise it is
                // null. An errorId of -1 becomes null.
                NetworkInfo(
                    id = e,
                    name = name,
                    instanceId = instanceId,
                    familyId = if (n != 0 || d == 4) n else null,
                    errorId = b.takeIf { it != -1 },
                )
            }

        /**
         * Mirrors toNetworkInfo field for field and adds the given message. Any change to the
         * family or error id rules should be made in both functions.
         */
        fun NetworkModel?.toNetworkInfoWithError(additionalErrorMessage: String): NetworkInfoWithError =
            if (this == null) {
                PlacementConfig.EMPTY.run {
                    NetworkInfoWithError(
                        id = placementId,
                        name = name,
                        instanceId = "",
                        familyId = null,
                        errorId = null,
                        error_message = additionalErrorMessage,
                    )
                }
            } else {
                NetworkInfoWithError(
                    id = e,
                    name = name,
                    instanceId = instanceId,
                    familyId = if (n != 0 || d == 4) n else null,
                    errorId = b.takeIf { it != -1 },
                    error_message = additionalErrorMessage,
                )
            }

        /**
         * Works on copy(), so the receiver stays as it was. A null network reports only the ad
         * unit's placement id, and a null adInfo yields all-null header fields.
         */
        fun AnalyticsEvent.withNetworkAndRequest(
            network: NetworkModel?,
            adUnit: PlacementConfig,
            mediationRequest: MediationRequest,
            adInfo: AdInfo?,
        ): AnalyticsEvent = copy().apply {
            networkInfo = network?.toNetworkInfo() ?: AdUnitNetworkInfo(adUnit.placementId)
            requestInfo = mediationRequest.toRequestInfo()
            adNetworkHeaders = adInfo.toAdNetworkHeaders()
        }

        /**
         * A null AdInfo or null headers gives an empty map, so all five fields come out null
         * rather than throwing. Each field is a direct lookup of one fixed header name.
         */
        fun AdInfo?.toAdNetworkHeaders(): AdNetworkHeaders {
            val headers = this?.headers.orEmpty()
            return AdNetworkHeaders(
                adNetwork = headers["X-IA-AdNetwork"],
                adomain = headers["X-IA-Adomain"],
                campaignId = headers["X-IA-Campaign-ID"],
                creativeId = headers["X-IA-Creative-ID"],
                session = headers["X-IA-Session"],
            )
        }

        /**
         * The cast throws ClassCastException if the bundle is not an AdSessionInfo. Without a
         * network result, only the ad unit's placement id is reported.
         */
        fun AnalyticsEvent.fillFromResult(bundle: CacheKeyProvider) {
            val data = bundle as AdSessionInfo
            val result = data.networkResult
            val network = if (result != null) {
                result.networkModel.toNetworkInfo()
            } else {
                AdUnitNetworkInfo(data.adUnit.placementId)
            }

            requestInfo = data.mediationRequest.toRequestInfo()
            networkInfo = network
        }

        /**
         * Falls back to the ad unit's placement id when the show has no network model, unlike
         * toTrackableEvent, which uses PlacementConfig.EMPTY.
         */
        fun AnalyticsEvent.fillShowFields(placementShow: PlacementShow) {
            val data = placementShow.placementRequestResult as AdSessionInfo

            requestInfo = data.mediationRequest.toRequestInfo()
            networkInfo = placementShow.networkModel?.toNetworkInfo()
                ?: AdUnitNetworkInfo(data.adUnit.placementId)
        }

        /**
         * The branch is chosen by the ordinal of winnerType, so reordering that enum's constants
         * changes which events get which fallback params. Ordinals above 2 add no fallback keys at
         * all.
         */
        fun AnalyticsEvent.applyFallbackInfo(placementShow: PlacementShow) {
            // The first winner type reports the request's own fallback source, the next two a show-failure fallback
            when (placementShow.winnerType.ordinal) {
                0 -> {
                    val placementRequestResult = placementShow.placementRequestResult as AdSessionInfo
                    // When the session has no adSource, none of the three fallback keys are set.
                    placementRequestResult.adSource?.apply {
                        params["fallback"] = a
                        params["fallback_name"] = c
                        params["fallback_reason"] = d?.value
                    }
                }
                // The fallback name is the winner type's label, and the reason is always the
                // literal "show_failure".
                1, 2 -> {
                    params["fallback"] = true
                    params["fallback_name"] = placementShow.winnerType.label
                    params["fallback_reason"] = "show_failure"
                }
            }
        }

        /**
         * Sets request and network info through fillShowFields, then writes age and latency
         * exactly as given, without deriving them from the clock.
         */
        fun AnalyticsEvent.applyAgeAndLatency(
            placementShow: PlacementShow,
            latency: Long,
            age: Long,
        ) {
            fillShowFields(placementShow)
            params["age"] = age
            params["latency"] = latency
        }
    }
}
