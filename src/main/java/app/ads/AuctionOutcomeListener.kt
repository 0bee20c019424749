/*
 * Turns a finished auction request into the requester's auction result and the matching analytics
 * reports. onComplete reads all it needs from the owning AuctionRequester (start time, request, ad
 * unit, placement, reporter, agent and the auctionResult future), then runs three separate checks
 * in turn: a non-null response, a non-null exception, and neither. The response path reports the
 * status, posts a placement status where it has one, sends its event and only then completes
 * auctionResult, so the reports come before anything waiting on that future. A non-empty body is
 * sorted by its X-IA-Ad-Type header into a TMN, PMN or DTX result object, and that object's
 * validity decides between a filled result and an exception. The exception path settles
 * auctionResult first and reports only when that setException call returns true.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import app.ads.MediationEventReporter.Companion.toRequestInfo
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.pmn.ProgrammaticNetworkInfo
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.offerwall.AuctionRequester
import com.fyber.offerwall.FetchResult2 as r2_2
import com.fyber.offerwall.MediationNetworkType
import com.fyber.offerwall.SdkEvent as q1_2
import com.fyber.offerwall.d3_2
import com.fyber.offerwall.n2_2
import com.fyber.offerwall.y2_2
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeoutException
import app.adunit.AdUnitNetworkInfo

/**
 * Reads the exchange's answer to an auction request and settles the requester's auctionResult:
 * no fill (204) gives a TimeRange, a valid answer the winner by its ad type header (TMN: the
 * waterfall's winner stands, PMN: a programmatic network's ad, DTX: the exchange's own ad), an
 * invalid or empty answer, a time-out or a failed request an exception. Each outcome is reported.
 */
class AuctionOutcomeListener(
    private val owner: AuctionRequester,
    private val responseHandler: AuctionResponseHandler,
    private val programmaticNetworkInfoList: List<ProgrammaticNetworkInfo>,
    private val timeoutSeconds: Int
) : SettableFuture.Listener<AuctionRequestResponse> {

    /**
     * The value check and the exception check are not exclusive: when both arguments are non-null,
     * both blocks run one after the other and each tries to settle auctionResult.
     */
    override fun onComplete(value: AuctionRequestResponse?, exception: Throwable?) {
        val result = value
        val auctionResponseTime = System.currentTimeMillis()
        // Latency runs from the request start to now. For example, a start of 1000 and a response
        // at 2500 give 1500 ms. The same value is reused for the timeout and error reports below.
        val networkLatency = auctionResponseTime - owner.auctionStartTime
        // Copied once, so the "fallback" event parameters and the timeout report all carry the
        // same flag.
        val isFallbackAuction = owner.fallbackEnabled
        val mediationRequest = owner.mediationRequest
        val adUnit = owner.adUnit
        val analyticsReporter = owner.analyticsReporter
        val auctionAgent = owner.auctionAgent
        val auctionResult = owner.auctionResult
        val placement = owner.placement

        // Any response object counts as an answer here, whatever its status code, so the success
        // report below is sent for 204 as well.
        if (result != null) {
            val statusCode = result.statusCode

            analyticsReporter.reportAuctionResponseSuccess(
                mediationRequest,
                adUnit,
                networkLatency,
                statusCode,
                isFallbackAuction
            )

            // These locals come from the reporter and the ad unit; only the 204 event and the TMN
            // fill event use them.
            val blockingEventSender = analyticsReporter.blockingEventSender
            val privacyParamsFactory = analyticsReporter.privacyParamsFactory
            val eventFactory = analyticsReporter.eventFactory
            val adUnitId = adUnit.placementId

            val payload = result.response

            // Stays null unless the session timeout header is present and parses as a number, and
            // is then passed into whichever result object is built.
            var networkTimeoutMs: Long? = null

            when (statusCode) {
                // No fill settles the future with a TimeRange value, not an exception, so callers
                // see it as a completed auction without a winner.
                204 -> {
                    // No fill response:
                    AuctionRequester.postAuctionStatus(placement.id, r2_2.NO_FILL)

                    auctionAgent.log("Request success - returned `no fill` response - 204")

                    val event = with(analyticsReporter) {
                        eventFactory.createEvent(q1_2.AUCTION_NO_FILL).withAutoRequesting(placement.adType, placement.id)
                    }
                    event.requestInfo = mediationRequest.toRequestInfo()
                    event.networkInfo = AdUnitNetworkInfo(adUnitId)
                    event.privacyInfo = privacyParamsFactory.getPrivacyInfo()
                    // Tells the event whether this auction ran as the fallback auction.
                    event.params["fallback"] = isFallbackAuction
                    n.a(blockingEventSender, event, event, false)

                    // The range is the request's start and this response's time, e.g. 1000 and
                    // 2500, the same span that gives the 1500 ms latency.
                    auctionResult.set(TimeRange(owner.auctionStartTime, auctionResponseTime))
                }

                else -> {
                    // length() counts the JSON object's keys, so a body of {} goes to the
                    // empty-response branch below and never reaches the header parsing.
                    if (payload.length() > 0) {
                        // Success response:
                        val str = payload.toString()

                        auctionAgent.logFormat(
                            "Request success - returned status code -> %d - response -> %s", statusCode, str
                        )

                        // Parse the ad type header to decide what kind of body will be found.
                        val headers = result.headers
                        val headerAdType = headers["X-IA-Ad-Type"]
                        // A missing, empty or non-numeric header all give null, e.g. "abc" gives
                        // null; "11" gives 11.
                        val adTypeCode: Int? = if (!headerAdType.isNullOrEmpty()) {
                            try {
                                headerAdType.toInt()
                            } catch (e: NumberFormatException) {
                                null
                            }
                        } else {
                            null
                        }
                        // Codes 4, 6, 8 and 15 all map to DTX; null and any code not listed map to
                        // UNKNOWN, which later gives an EmptyAdResponse.
                        val adType = when (adTypeCode) {
                            4, 6, 8 -> MediationNetworkType.DTX
                            11 -> MediationNetworkType.PMN
                            14 -> MediationNetworkType.TMN
                            15 -> MediationNetworkType.DTX
                            else -> MediationNetworkType.UNKNOWN
                        }

                        val timeout = headers["X-IA-SESSION-TIMEOUT"]
                        if (timeout != null) {
                            // Parsed in base 10: "3000" gives 3000, while "3000ms" gives null and
                            // leaves networkTimeoutMs null.
                            networkTimeoutMs = timeout.toLongOrNull(10)
                        }

                        // optString yields "" for a missing key, so TrackingUrls is built for
                        // every ad type even when the body has no tracking entries.
                        val impressionUrl = payload.optString("impression")
                        val clickUrl = payload.optString("click")
                        val completionUrl = payload.optString("completion")
                        val trackingUrls = TrackingUrls(impressionUrl, clickUrl, completionUrl)

                        val autoJson = Utils.getJSONEntryOrEmpty(payload, "auction")
                        // A missing "pricing_value" prices the ad at 0.0.
                        val value = autoJson.optDouble("pricing_value", 0.0)

                        val adInfo: AdInfo2
                        // The TMN result carries no markup or auction object: the waterfall's
                        // winner stands, so only tracking, price, type, headers and timeout are
                        // kept.
                        if (adType == MediationNetworkType.TMN) {
                            adInfo = AuctionResult2(
                                trackingUrls,
                                value,
                                adType,
                                headers,
                                networkTimeoutMs,
                                System.currentTimeMillis()
                            )
                        } else {
                            // hasAdParam records whether the "ad" key exists at all, while
                            // adMarkup falls back to "" when "ad" or its "markup" is missing.
                            val hasAdParam = payload.has("ad")
                            // optJSONObject gives null when "auction" is absent or not an object,
                            // so the DTX result may hold a null auction.
                            val auction: JSONObject? = payload.optJSONObject("auction")
                            val adJson = Utils.getJSONEntryOrEmpty(payload, "ad")
                            val adMarkup = adJson.optString("markup", "")
                            if (adType == MediationNetworkType.DTX) {
                                // The four creative headers are read only for DTX; a missing
                                // header stays null in the result.
                                val adDomain = headers["X-IA-Adomain"]
                                val creativeId = headers["X-IA-Creative-ID"]
                                val campaignId = headers["X-IA-Campaign-ID"]
                                val adNetwork = headers["X-IA-AdNetwork"]
                                adInfo = AuctionResult(
                                    trackingUrls,
                                    adDomain,
                                    creativeId,
                                    campaignId,
                                    adNetwork,
                                    value,
                                    hasAdParam,
                                    auction,
                                    adType,
                                    adMarkup,
                                    headers,
                                    networkTimeoutMs,
                                    System.currentTimeMillis()
                                )
                            } else if (adType == MediationNetworkType.PMN) {
                                // PMN takes its extras from the "pmn" entry instead of the auction
                                // object, and leaves all four creative fields null.
                                val pmnObject = Utils.getJSONEntryOrEmpty(payload, "pmn")
                                adInfo = AuctionResult(
                                    trackingUrls,
                                    null,
                                    null,
                                    null,
                                    null,
                                    value,
                                    hasAdParam,
                                    pmnObject,
                                    adType,
                                    adMarkup,
                                    headers,
                                    networkTimeoutMs,
                                    System.currentTimeMillis()
                                )
                            } else {
                                // An UNKNOWN type carries only a timestamp; it is never a valid
                                // response.
                                adInfo = EmptyAdResponse(System.currentTimeMillis())
                            }
                        }

                        // An invalid result posts ERROR and fails the future; the message falls
                        // back to a fixed text when the result object has none.
                        if (!adInfo.isValid) {
                            AuctionRequester.postAuctionStatus(placement.id, r2_2.ERROR)
                            val message = adInfo.errorMessage ?: "The auction response has no ad to load"
                            // Report the failure according to the network type.
                            when (adInfo.demandSourceType) {
                                MediationNetworkType.PMN ->
                                    analyticsReporter.reportPmnResponseFailure(
                                        owner.placement,
                                        owner.adUnit,
                                        owner.mediationRequest,
                                        adInfo,
                                        message
                                    )

                                MediationNetworkType.DTX ->
                                    analyticsReporter.reportAuctionFmpResponseFailure(
                                        owner.placement,
                                        owner.adUnit,
                                        owner.mediationRequest,
                                        adInfo,
                                        message,
                                        owner.fallbackEnabled
                                    )

                                MediationNetworkType.UNKNOWN ->
                                    analyticsReporter.reportAuctionInvalidResponse(
                                        placement,
                                        adUnit,
                                        mediationRequest
                                    )

                                else -> Unit
                            }

                            // Set only after the report, so the report goes out before anything
                            // waiting on auctionResult sees the failure.
                            auctionResult.setException(d3_2.o_2(message))
                        } else {
                            // Received a valid response:
                            val endTime: Long = System.currentTimeMillis()
                            // FILL is posted for each valid type before its result is built,
                            // including a PMN answer that then fails to parse below.
                            AuctionRequester.postAuctionStatus(placement.id, r2_2.FILL)
                            val networkType = adInfo.demandSourceType
                            // Only the TMN fill sends an event at this point; the PMN and DTX
                            // results are set without one.
                            if (networkType == MediationNetworkType.TMN) {
                                val event = with(analyticsReporter) {
                                    eventFactory.createEvent(q1_2.AUCTION_TMN_FILL_RESPONSE)
                                        .withAutoRequesting(placement.adType, placement.id)
                                }
                                event.requestInfo = mediationRequest.toRequestInfo()
                                event.networkInfo = AdUnitNetworkInfo(adUnitId)
                                event.privacyInfo = privacyParamsFactory.getPrivacyInfo()
                                n.a(blockingEventSender, event, event, false)

                                // Times the auction from its start to endTime, taken just after
                                // validation, not from auctionResponseTime.
                                auctionResult.set(
                                    AuctionTimedRequest(
                                        adInfo.markup,
                                        owner.auctionStartTime,
                                        endTime,
                                        adInfo
                                    )
                                )

                            } else if (networkType == MediationNetworkType.PMN) {
                                // The ad is built from the markup, extras and price together with
                                // the programmatic network list the listener was made with.
                                try {
                                    val pmnAd = PMNAd.fromAuctionResponse(
                                        adInfo.markup,
                                        adInfo.extras,
                                        adInfo.price,
                                        programmaticNetworkInfoList
                                    )

                                    auctionResult.set(
                                        PmnAuctionResult(
                                            pmnAd,
                                            owner.programmaticNetworks,
                                            owner.auctionStartTime,
                                            endTime,
                                            adInfo
                                        )
                                    )
                                } catch (e: JSONException) {
                                    analyticsReporter.reportPmnResponseFailure(
                                        owner.placement,
                                        owner.adUnit,
                                        owner.mediationRequest,
                                        adInfo,
                                        "There was a problem parsing the json for a programmatic response"
                                    )

                                    // JSONException is caught first so a parse failure gets its
                                    // own fixed report text and its own exception; any other
                                    // failure reuses its message, or "" if it has none.
                                    auctionResult.setException(d3_2.j_2())
                                } catch (e: Exception) {
                                    val forThrowException = e.message ?: ""

                                    analyticsReporter.reportPmnResponseFailure(
                                        owner.placement,
                                        owner.adUnit,
                                        owner.mediationRequest,
                                        adInfo,
                                        forThrowException
                                    )

                                    auctionResult.setException(d3_2.n(forThrowException))
                                }
                            } else if (networkType == MediationNetworkType.DTX) {
                                // The DTX result keeps the whole body and headers rather than the
                                // parsed markup, with the price from the result object.
                                auctionResult.set(
                                    MarketplaceAuction(
                                        MarketplaceAuctionResponse(payload, headers, adInfo.price),
                                        owner.auctionStartTime,
                                        endTime,
                                        adInfo
                                    )
                                )
                            }
                        }
                    } else {
                        // Empty response:
                        analyticsReporter.reportAuctionInvalidResponse(
                            placement,
                            adUnit,
                            mediationRequest
                        )

                        // Logged after the invalid-response report; the status code is formatted
                        // with %s here, unlike the %d of the success log.
                        auctionAgent.logFormat(
                            "Request finish - returned status code -> %s - empty response",
                            statusCode
                        )

                        // A null errorMessage becomes "".
                        auctionResult.setException(d3_2.d_2(responseHandler.errorMessage ?: ""))
                    }
                }
            }
        }

        // Runs even if the response block above already settled auctionResult, which the
        // setException return values below account for.
        if (exception != null) {
            // The check on the exception picks between the timeout path and the general
            // request-error path.
            if (com.fyber.fairbid.common.concurrency.a.a(exception)) {
                // Time out exception:
                val seconds: Int = timeoutSeconds
                auctionAgent.log(
                    "Auction request timed out after $seconds seconds"
                )

                // The timeout keeps the exception's cause when there is one; otherwise a new
                // TimeoutException is made with the outer message.
                val timeoutException: TimeoutException = if (exception.cause != null) {
                    exception.cause as TimeoutException
                } else {
                    TimeoutException(exception.message)
                }


                // TIMEOUT is posted and the event sent only when this setException call returns
                // true.
                if (auctionResult.setException(d3_2.l_2(timeoutException))) {
                    AuctionRequester.postAuctionStatus(placement.id, r2_2.TIMEOUT)

                    val event = analyticsReporter.eventFactory.createEvent(q1_2.AUCTION_REQUEST_TIMEOUT)
                    val adType = mediationRequest.adType
                    val timeoutEvent = com.bumptech.glide.e_2.d(adType, mediationRequest, analyticsReporter, event, adType)
                    timeoutEvent.requestInfo = mediationRequest.toRequestInfo()
                    timeoutEvent.networkInfo = AdUnitNetworkInfo(adUnit.placementId)
                    timeoutEvent.privacyInfo = analyticsReporter.privacyParamsFactory.getPrivacyInfo()
                    val params = timeoutEvent.params
                    // With a 5-second timeout and the 1500 ms latency from above, the event
                    // carries auction_request_timeout 5 and latency 1500.
                    params["auction_request_timeout"] = seconds
                    params["latency"] = networkLatency
                    params["fallback"] = isFallbackAuction
                    n.a(analyticsReporter.blockingEventSender, timeoutEvent, timeoutEvent, false)
                }
            } else {
                    // Exception performing the request:
                    auctionAgent.logFormat("Auction - exception performing the request %s", exception.localizedMessage)

                    // As with the timeout, ERROR is posted and the failure reported only when this
                    // call returns true.
                    if (auctionResult.setException(
                            com.fyber.offerwall.d_2.a(exception)
                        )) {
                        AuctionRequester.postAuctionStatus(placement.id, r2_2.ERROR)

                        // The cause type decides the report. y2_2 and n2_2 carry their own code in
                        // ex.c. Any other cause falls back to the response handler's status code
                        // and the outer exception message.
                        when (val ex = exception.cause) {
                            is y2_2 -> {
                                analyticsReporter.reportAuctionResponseError(
                                    owner.placement,
                                    owner.adUnit,
                                    owner.mediationRequest,
                                    owner.auctionStartTime,
                                    ex.c,
                                    ex.message ?: "",
                                    owner.fallbackEnabled
                                )
                            }
                            is n2_2 -> {
                                // An n2_2 cause is reported twice: as a response with its own code
                                // and the computed latency, then as an invalid response.
                                analyticsReporter.reportAuctionResponseSuccess(
                                    owner.mediationRequest,
                                    owner.adUnit,
                                    networkLatency,
                                    ex.c,
                                    owner.fallbackEnabled
                                )

                                analyticsReporter.reportAuctionInvalidResponse(
                                    placement,
                                    adUnit,
                                    mediationRequest
                                )
                            }
                            else -> {
                                // This report gets the auction's start time and the response
                                // handler's last status code, not the computed latency.
                                analyticsReporter.reportAuctionResponseError(
                                    owner.placement,
                                    owner.adUnit,
                                    owner.mediationRequest,
                                    owner.auctionStartTime,
                                    responseHandler.statusCode,
                                    exception.message ?: "",
                                    owner.fallbackEnabled

                                )
                            }
                        }
                    }
                }
        }

        // Neither a result nor an exception arrived. The response handler's errorMessage must be
        // non-null here, because the !! throws otherwise.
        if (result == null && exception == null) {
            analyticsReporter.reportAuctionResponseError(
                owner.placement,
                owner.adUnit,
                owner.mediationRequest,
                owner.auctionStartTime,
                responseHandler.statusCode,
                responseHandler.errorMessage!!,
                owner.fallbackEnabled
            )

            auctionResult.setException(d3_2.d_2(responseHandler.errorMessage ?: ""))
        }
    }
}
