/*
 * Builds and sends one auction request for a placement, and returns a result future that it does
 * not complete itself. First it waits for the programmatic network adapters to start and collects
 * session info from those allowed to bid while an ad is on screen. Then it assembles a JSON body
 * with client, SDK, device, location, request, unit, mediation and contextual sections and posts
 * it to the endpoint. The response or the timeout completes a timeout-wrapped future that three
 * parties share: the response handler, the outcome listener and an event-bus notifier. Companion
 * helpers post test-suite events on the main-thread event bus and turn an adapter's session info
 * into a network info record.
 */
package com.fyber.offerwall

import android.text.TextUtils
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.http.FairBidHttpUtils
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.DefaultUserAgentProvider
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.TrackingIdsUtils
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkAdapter
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo
import com.fyber.fairbid.mediation.pmn.ProgrammaticSessionInfo
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.mediation.adapter.marketplace.MarketplaceAdapter
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.fairbid.user.Gender
import com.fyber.fairbid.user.UserInfo
import com.fyber.inneractive.sdk.config.IAConfigManager
import com.fyber.inneractive.sdk.serverapi.RequestParameters
import com.fyber.inneractive.sdk.util.ConnectivityUtils
import com.fyber.inneractive.sdk.util.DeviceUtils
import app.ads.AdUnit
import app.ads.MediationEventReporter as AnalyticsReporter
import app.ads.TimedRequest as FetchResult
import app.ads.AuctionRequestResponse
import app.ads.AuctionOutcomeListener
import app.ads.PlacementRequestEvent
import ads.PlacementHolder
import fairbid.AuctionAgent
import app.ads.AuctionResponseHandler
import app.ads.BidJsonConverter
import fairbid.IdUtils
import fairbid.PrivacyStore
import app.ads.ScreenConstraintChecker
import java.util.Locale
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import marketplace.MarketplaceBridgeImpl
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds everything one placement's auction needs. The constructor fills every field, and
 * requestAuction reads them and sets auctionStartTime. As a PlacementHolder it exposes the
 * placement to code that receives this object, such as the outcome listener and the default log
 * agent.
 */
class AuctionRequester : PlacementHolder {
    /**
     * Log sink for every message in this class. It is either injected or built around this
     * requester when none is given.
     */
    val auctionAgent: AuctionAgent
    val mediationRequest: MediationRequest
    /**
     * Candidates for programmatic bidding. Only those whose adapter exists, supports programmatic
     * for the request and passes the later checks reach the request body.
     */
    val programmaticNetworks: MutableList<NetworkModel>
    override val placement: Placement
    val adUnit: AdUnit
    /**
     * Serialized unchanged as the exchange_data entry of mediation_auction_data.
     */
    val exchangeData: Map<String, *>
    val adapterPool: AdapterPool
    val scheduledExecutor: ScheduledExecutorService
    val clockHelper: Utils.ClockHelper
    val idUtils: IdUtils
    val analyticsReporter: AnalyticsReporter
    val fallbackEnabled: Boolean

    /**
     * Returned by requestAuction as is. Nothing in this class sets it, so completing it is left to
     * code that holds this object.
     */
    val auctionResult: SettableFuture<FetchResult>
    /**
     * Zero until requestAuction runs. It then holds the clock time at which the auction began,
     * used for the elapsed-time report.
     */
    var auctionStartTime: Long = 0
    /**
     * When true, request_params always gets demand_test_ad set, independent of the pmnTestMode
     * system property.
     */
    val demandTestAd: Boolean

    constructor(
            mediationRequest: MediationRequest,
            programmaticNetworks: MutableList<NetworkModel>,
            placement: Placement,
            adUnit: AdUnit,
            exchangeData: Map<String, *>,
            adapterPool: AdapterPool,
            apexExecutor: ScheduledExecutorService,
            clockHelper: Utils.ClockHelper,
            idUtils: IdUtils,
            analyticsReporter: AnalyticsReporter,
            fallbackEnabled: Boolean,
            demandTestAd: Boolean,
            logAgent: AuctionAgent?,
            auctionResult: SettableFuture<FetchResult>
    ) {
        this.mediationRequest = mediationRequest
        this.programmaticNetworks = programmaticNetworks
        this.placement = placement
        this.adUnit = adUnit
        this.exchangeData = exchangeData
        this.adapterPool = adapterPool
        this.scheduledExecutor = apexExecutor
        this.clockHelper = clockHelper
        this.idUtils = idUtils
        this.analyticsReporter = analyticsReporter
        this.fallbackEnabled = fallbackEnabled
        this.demandTestAd = demandTestAd
        this.auctionResult = auctionResult
        // A null logAgent falls back to a new agent that formats messages with this requester's
        // context.
        auctionAgent = logAgent ?: AuctionAgent("AuctionAgent", this, LogMessageFormatter(this))
    }

    fun requestAuction(
            auctionUrl: String,
            timeoutSeconds: Int,
            waterfallAuditResult: WaterfallAuditResult,
            disableMarketplace: Boolean,
            contextualData: UserSessionTracker,
            clientIds: TrackingIdsUtils,
            privacyStore: PrivacyStore,
            isChild: Boolean
    ): SettableFuture<FetchResult> {
        // Taken before any waiting, so the reported elapsed time covers the waterfall only and not
        // the adapter start wait below.
        auctionStartTime = clockHelper.currentTimeMillis
        auctionAgent.log("go")
        // Only the timeout-wrapped version of this future is used from here on. The raw future is
        // never touched again in this method.
        val requestFuture = SettableFuture.create<AuctionRequestResponse>()
        // Created before the adapter start wait and the body building. timeoutSeconds is widened
        // to Long and always read as seconds.
        val timeoutFuture = FutureUtils.withTimeout(requestFuture, scheduledExecutor, timeoutSeconds.toLong(), TimeUnit.SECONDS)

        // there are two parts to the PMN networks request - in the first part
        // adapters might become started, in the second part they might request
        // while on screen
        val adType: Constants.AdType = mediationRequest.adType

        // Shared with AuctionOutcomeListener after the request, so it must be fully filled before
        // the listener is added.
        val programmaticNetworkInfos: MutableList<ProgrammaticNetworkInfo> = mutableListOf()
        // One start future per accepted adapter, in the same order as adapterNetworkModel.
        val adapterStartedFutures: MutableList<SettableFuture<Boolean>> = mutableListOf()

        // Phase one result: adapters that claim programmatic support for this request, paired with
        // their network model.
        val adapterNetworkModel: MutableList<android.util.Pair<NetworkAdapter, NetworkModel>> = mutableListOf()

        programmaticNetworks.forEach { networkModel ->
            val networkAdapter: NetworkAdapter? =
                    synchronized(adapterPool) { adapterPool.getAdapter(networkModel.name, true) }
            if (networkAdapter != null) {
                // Both conditions are needed: the cast is only valid for
                // ProgrammaticNetworkAdapter, and supportsProgrammatic is checked per instance id
                // and request.
                if (networkAdapter is ProgrammaticNetworkAdapter &&
                        networkAdapter.supportsProgrammatic(networkModel.instanceId, mediationRequest)
                ) {
                    // set the adapter started future
                    adapterNetworkModel.add(android.util.Pair(networkAdapter, networkModel))
                    // The timeout-constrained start future is used, so a slow adapter ends the
                    // wait instead of blocking it indefinitely.
                    adapterStartedFutures.add(networkAdapter.timeoutConstrainedAdapterStartedFuture)
                } else {
                    auctionAgent.logFormat(
                            "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but does not support it!",
                            networkModel.name,
                            networkAdapter.instanceNameResource,
                            networkModel.instanceId,
                            adType
                    )
                }
            }
        }

        // The loop sits inside this try. If the combined wait throws, no adapter is examined,
        // programmaticNetworkInfos stays empty, and the request still goes out with no PMN bids.
        try {
            // wait for all adapters that need to be started to finish starting
            FutureUtils.allOf(adapterStartedFutures, scheduledExecutor).get()

            // looking for adapters that support programmatic fetching
            adapterNetworkModel.forEach { adapterAndNetworkModel ->
                val networkModel = adapterAndNetworkModel.second
                val networkAdapter = adapterAndNetworkModel.first
                try {
                    val programmaticNetworkAdapter = networkAdapter as ProgrammaticNetworkAdapter
                    // Read again after the combined wait. A failed or timed-out start throws here
                    // and is caught below per adapter, so one bad adapter does not drop the
                    // others.
                    val started = networkAdapter.timeoutConstrainedAdapterStartedFuture.get()
                    if (started) {
                        // These constraints, the on-screen tracker, the instance id, the ad type
                        // and the marketing name together decide whether the adapter may bid while
                        // an ad is showing.
                        val constraints = programmaticNetworkAdapter.programmaticFetchConstraintsWhileShowing()

                        val onScreenTracker = programmaticNetworkAdapter.onScreenAdTracker
                        val marketingName = programmaticNetworkAdapter.marketingName
                        if (ScreenConstraintChecker.checkConstraint(constraints, onScreenTracker, networkModel.instanceId, networkModel.adType, marketingName)) {
                            // A null session info skips the network without a log message. Only
                            // non-null info becomes a bid entry.
                            programmaticNetworkAdapter.getProgrammaticSessionInfo(networkModel, mediationRequest)?.let {
                                val info = buildNetworkInfo(networkModel, it, networkAdapter, adType)
                                programmaticNetworkInfos.add(info)
                            }
                        } else {
                            // the adapter cannot request while an ad is showing
                            auctionAgent.logFormat(
                                    "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter does not support requesting while showing!",
                                    networkModel.name, networkAdapter.instanceNameResource, networkModel.instanceId, adType
                            )
                        }
                    } else {
                        auctionAgent.logFormat(
                                "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter is not started!",
                                networkModel.name, networkAdapter.instanceNameResource, networkModel.instanceId, adType
                        )
                    }
                } catch (e: Exception) {
                    // fall in this catch if there was an exception while checking the adapter
                    auctionAgent.logFormat(
                            "NetworkModel[%s] is defined as PMN for %s [%s] and ad type [%s], but the adapter is not started %s!",
                            networkModel.name, networkAdapter.instanceNameResource, networkModel.instanceId, adType,
                            if (FutureUtils.isTimeout(e)) "yet" else "- error message ->" + e.message
                    )
                }
            }
        } catch (e: Exception) {
            auctionAgent.log(
                    "Something wrong happened while waiting for the adapters to start"
            )
        }

        // get parameters from marketplace adapter
        val marketplaceAdapter: MarketplaceAdapter<*, *> =
                (adapterPool.getAdapter(Network.FYBERMARKETPLACE.canonicalName) as MarketplaceAdapter<*, *>?)!!

        // marketplace takes the placement id as string
        val placementId = placement.id
        // The same parameter object feeds the device, location, unit and marketplace sections and
        // the do-not-track fallback.
        val auctionParameters = (marketplaceAdapter.marketplaceBridge as MarketplaceBridgeImpl).auctionParameters
        auctionParameters.exchangePlacementId = placementId.toString()
        // Recorded before the contextual data section is serialized from the same tracker further
        // down.
        contextualData.trackAuction()

        // prepare the request body
        val requestBody = JSONObject()

        val clientParams = JSONObject()
        // Each section is built in its own runCatching. A failure logs and drops only that
        // section, and because requestBody.put is the section's last step, a half-built section is
        // never attached.
        runCatching {
            // A negative age is treated as unknown and omitted, and so is a null one.
            UserInfo.getAgeFromBirthdate()?.takeIf { it >= 0 }?.let {
                clientParams.put("age", it)
            }
            // Only MALE and FEMALE are sent. Any other gender value, or null, leaves the key out.
            UserInfo.getGender()?.takeIf { it == Gender.MALE || it == Gender.FEMALE }?.let {
                clientParams.put("gender", it.code)
            }
            // COPPA applies if either the stored user info or the caller's isChild flag says
            // child. is_child reflects only the caller's flag.
            clientParams.put("coppa_applies", UserInfo.isChild() || isChild)
            clientParams.put("is_child", isChild)
            val portal = System.getProperty("fairbid.exchange.testEnvironmentConfiguration.portal")
            if (!portal.isNullOrEmpty()) {
                clientParams.put("distributor_id", portal)
            }
            // The same 500L argument is passed to both id lookups below. A null result here also
            // changes how do_not_track is chosen.
            val advertisingIdInfo = idUtils.getAdvertisingIdInfo(500L)
            clientParams.put("bundle_id", DeviceUtils.appContext.packageName)
            // A missing advertising id is sent as an explicit JSON null, so the key is always
            // present.
            clientParams.put("android_advertising_id", advertisingIdInfo?.advertisingId ?: JSONObject.NULL)
            idUtils.getAppSetIdInfo(500L)?.let { appSetIdInfo ->
                if (appSetIdInfo.id.isNotEmpty()) {
                    clientParams.put("app_set_id", appSetIdInfo.id)
                    clientParams.put("app_set_id_scope", appSetIdInfo.scope)
                }
            }
            clientParams.put("publisher_supplied_user_id", UserInfo.getRawUserId())
            clientParams.put("install_id", clientIds.getInstallId())
            clientParams.put("sdk_session_id", clientIds.getSessionId())
            clientParams.put("disable_marketplace", disableMarketplace)
            val privacy = JSONObject()
            val gdprConsent = PrivacyStore.toConsentState(privacyStore.gdprConsent)
            // toConsentState returning -1 leaves the key out. 1 sends true and any other value
            // sends false. Example: a stored state of 0 gives "gdpr_privacy_consent": false.
            if (gdprConsent != -1) {
                privacy.put("gdpr_privacy_consent", gdprConsent == 1)
            }
            privacy.put("gdpr_consent_string", privacyStore.privacyPreferences.getString("gdpr_consent_string", null))
            privacy.put("us_privacy", privacyStore.defaultPreferences.getString("IABUSPrivacy_String", null))
            val lgpdConsent = PrivacyStore.toConsentState(privacyStore.lgpdConsent)
            if (lgpdConsent != -1) {
                privacy.put("lgpd_privacy_consent", lgpdConsent == 1)
            }
            // without advertising id info the marketplace parameters decide on do-not-track
            val dnt = if (advertisingIdInfo != null) advertisingIdInfo.limitAdTracking else auctionParameters.doNotTrack
            privacy.put("do_not_track", dnt)
            clientParams.put("privacy", privacy)
            requestBody.put("client_params", clientParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        val sdkParams = JSONObject()
        runCatching {
            // Each supported list is sent only when non-null, wrapped as a JSON array.
            RequestParameters.supportedApis?.let {
                sdkParams.put("api", JSONArray(it))
            }
            RequestParameters.supportedProtocols?.let {
                sdkParams.put("protocols", JSONArray(it))
            }
            RequestParameters.supportedMimes?.let {
                sdkParams.put("mimes", JSONArray(it))
            }
            requestBody.put("sdk_params", sdkParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting sdk params to json", it)
        }

        val deviceParams = JSONObject()
        runCatching {
            // Screen size is converted from pixels to dp before sending.
            deviceParams.put("height", DeviceUtils.pxToDp(DeviceUtils.getScreenHeight()))
            deviceParams.put("width", DeviceUtils.pxToDp(DeviceUtils.getScreenWidth()))
            val configManager = IAConfigManager.instance
            deviceParams.put("language", configManager.language)
            deviceParams.put("device_model", auctionParameters.requestParameters.deviceModel)
            deviceParams.put("framework_name", Framework.framework)
            configManager.inputLanguages?.let {
                deviceParams.put("input_languages", JSONArray(it))
            }
            requestBody.put("device_params", deviceParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting device params to json", it)
        }

        val locationParams = JSONObject()
        runCatching {
            locationParams.put("mobile_country_code", auctionParameters.requestParameters.mobileCountryCode)
            locationParams.put("mobile_network_code", auctionParameters.requestParameters.mobileNetworkCode)
            locationParams.put("network", ConnectivityUtils.getConnectionType().key)
            locationParams.put("latitude_longitude", null)
            locationParams.put("vertical_accuracy", null)
            locationParams.put("horizontal_accuracy", null)
            locationParams.put("time_accuracy", null)
            locationParams.put("carrier", auctionParameters.carrier)
            requestBody.put("location_params", locationParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting location params to json", it)
        }

        val requestParams = JSONObject()
        runCatching {
            // This system property and the demandTestAd field can each set demand_test_ad. Either
            // one is enough.
            if (System.getProperty("fairbid.exchange.testEnvironmentConfiguration.pmnTestMode") == "PMN_ENABLED") {
                requestParams.put("demand_test_ad", true)
            }
            requestParams.put("version", "2.2.0-fairbid-android-3.43.0")
            // Sent as 1 when cleartext traffic is not permitted, otherwise 0.
            requestParams.put("secure", if (!FairBidHttpUtils.isCleartextPermitted()) 1 else 0)
            requestParams.put("supported_types_bitwise", 372)
            // Lets the exchange tie this auction to the mediation request's id.
            requestParams.put("ad_request_id", mediationRequest.requestId)
            requestBody.put("request_params", requestParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting client params to json", it)
        }

        val unitParams = JSONObject()
        runCatching {
            unitParams.put("app_version", auctionParameters.requestParameters.appVersion)
            unitParams.put("placement_id", placement.id)
            unitParams.put("unit_id", adUnit.placementId)
            requestBody.put("unit_params", unitParams)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting unit params to json", it)
        }

        val mediationAuctionData = JSONObject()
        runCatching {
            mediationAuctionData.put("mediation_bids", BidJsonConverter.toMediationBidsJson(waterfallAuditResult))
            // The info list is copied into an ArrayList typed for nullable elements to match the
            // converter's parameter.
            mediationAuctionData.put("pmn_bids", BidJsonConverter.toProgrammaticBidsJson(ArrayList<ProgrammaticNetworkInfo?>(programmaticNetworkInfos)))
            mediationAuctionData.put("exchange_data", JSONObject(exchangeData))
            requestBody.put("mediation_auction_data", mediationAuctionData)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting mediation auction data to json", it)
        }

        val placementAdType = placement.adType
        // One timestamp is taken and passed to the session conversion, so every session is
        // measured against the same instant.
        val currentTimeMillis = clockHelper.currentTimeMillis
        val contextualDataJson = JSONObject()
        runCatching {
            contextualDataJson.put("user_sessions", BidJsonConverter.toSessionsJson(contextualData, placementAdType, currentTimeMillis))
            requestBody.put("contextual_data", contextualDataJson)
        }.exceptionOrNull()?.let {
            Logger.error("AuctionRequestBody - Error when converting contextual data to json", it)
        }

        val marketplaceSdkParams = auctionParameters.marketplaceEntry
        try {
            // Only JSONException is caught here. The value is put as returned by the auction
            // parameters.
            requestBody.put("marketplace_sdk_params", marketplaceSdkParams)
        } catch (e: JSONException) {
            Logger.error("AuctionRequestBody - Error when adding Marketplace SDK params to json", e)
        }

        if (demandTestAd) {
            try {
                // If the request_params section failed earlier, a new object holding only
                // demand_test_ad replaces it. Otherwise the existing section is reused and
                // extended.
                val testRequestParams = requestBody.opt("request_params") as JSONObject? ?: JSONObject()
                testRequestParams.put("demand_test_ad", true)
                requestBody.put("request_params", testRequestParams)
            } catch (e: JSONException) {
                Logger.error("AuctionRequestBody - Error when converting request params to json", e)
            }
        }

        val body = JsonPostBodyProvider(requestBody)

        // send auction to exchange
        val property = System.getProperty("fairbid.exchange.endpoint")
        // A non-empty fairbid.exchange.endpoint system property overrides the caller's auctionUrl.
        // A null or empty one keeps auctionUrl.
        var endpoint = auctionUrl
        if (!TextUtils.isEmpty(property)) {
            endpoint = property
        }

        val requestResult = timeoutFuture

        // The handler receives the same timeout-wrapped future that the listeners below observe.
        val auctionResponseHandler = AuctionResponseHandler(requestResult)
        auctionAgent.log(
                "Requesting " + placement.adType.toString().lowercase(Locale.ROOT) + " from Fyber Marketplace - " + endpoint
        )
        // Time from the waterfall audit's start to this auction's start. Example: startTimestamp
        // 1000 and auctionStartTime 1250 report 250.
        val elapsedTimeMs = auctionStartTime - waterfallAuditResult.startTimestamp
        analyticsReporter.reportAuctionRequest(mediationRequest, elapsedTimeMs, placement, waterfallAuditResult, fallbackEnabled)

        val userAgentProvider = DefaultUserAgentProvider(marketplaceAdapter.marketplaceBridge)
        // The fallback header is sent only when fallback is enabled. Otherwise no extra headers
        // are added.
        val headers: Map<String, String> = if (fallbackEnabled) {
            mapOf("X-FairBid-Fallback" to "true")
        } else {
            emptyMap()
        }
        // The request runs on scheduledExecutor, so this method returns before any response
        // arrives.
        HttpClient.createHttpConnectionBuilder(endpoint)
                .withResponseHandler(auctionResponseHandler)
                .withPostBodyProvider(body)
                .withUserAgentProvider(userAgentProvider)
                .withHeaders(headers)
                .build()
                .trigger(scheduledExecutor)
        // The outcome listener gets this requester, the handler, the shared PMN info list and the
        // timeout. It runs on scheduledExecutor once requestResult completes.
        requestResult.addListener(AuctionOutcomeListener(this, auctionResponseHandler, programmaticNetworkInfos, timeoutSeconds), scheduledExecutor)

        // The listener runs on scheduledExecutor once requestResult completes, by a response or by
        // the timeout. The placement id goes out as arg1 of the finished event.
        requestResult.addListener(Runnable {
            // getImmediately falls back to null when the future did not end with a value. In that
            // case, such as on a timeout, the finished event carries a null response.
            val response = FutureUtils.getImmediately(requestResult, null)?.response
            sendAuctionFinished(placement.id, AuctionFinishedEvent(response))
        }, scheduledExecutor)

        // Returned at once. The HTTP call and both listeners are still pending at this point.
        return auctionResult
    }

    companion object {
        /** Tells the test suite (event bus code 20) how the placement's auction ended. */
        @JvmStatic
        fun postAuctionStatus(placementId: Int, status: FetchResult2) {
            // A message is built and sent only when something listens on code 20. Otherwise the
            // call does nothing.
            if (EventBus.hasReceivers(20)) {
                val eventBusMainThread = EventBus.eventBusMainThread
                val message = eventBusMainThread.obtainMessage(20)
                message.obj = PlacementRequestEvent(placementId, status)
                eventBusMainThread.sendMessage(message)
            }
        }

        @JvmStatic
        fun sendAuctionFinished(placementReceived: Int, fetchResult: AuctionFinishedEvent?) {
            // 18 is the event bus id of the auction finished event
            if (EventBus.hasReceivers(18)) {
                val eventBusMainThread = EventBus.eventBusMainThread
                val obtainMessage = eventBusMainThread.obtainMessage(18)
                obtainMessage.arg1 = placementReceived
                obtainMessage.obj = fetchResult
                eventBusMainThread.sendMessage(obtainMessage)
            }
        }

        @JvmStatic
        fun buildNetworkInfo(networkModel: NetworkModel, programmaticSessionInfo: ProgrammaticSessionInfo, adapter: NetworkAdapter, adType: Constants.AdType): ProgrammaticNetworkInfo {
            val testModeInfo = adapter.getTestModeInfo()
            // Test mode counts only when the adapter reports info whose second element is exactly
            // true. A null pair or a null or false second value means no test mode.
            val isTestSuiteEnabled = testModeInfo != null && testModeInfo.second == true
            return ProgrammaticNetworkInfo(
                    networkModel.name,
                    programmaticSessionInfo.getProgrammaticName(),
                    programmaticSessionInfo.getAppId(),
                    if (isTestSuiteEnabled) (adapter.provideTestModePmnInstanceId(adType, networkModel.instanceId)
                            ?: networkModel.instanceId) else networkModel.instanceId,
                    programmaticSessionInfo.getSessionId(),
                    networkModel.instanceData
            )
        }
    }
}
