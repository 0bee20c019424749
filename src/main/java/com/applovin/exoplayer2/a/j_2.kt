package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.an
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.sdk.ads.PMNAd
import com.fyber.offerwall.d3_2
import com.fyber.offerwall.n2_2
import com.fyber.offerwall.o2
import com.fyber.offerwall.q1_2
import com.fyber.offerwall.r2_2
import com.fyber.offerwall.y2_2
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.my.target.d7_2
import com.yandex.mobile.ads.impl.fo
import com.yandex.mobile.ads.impl.gt0
import com.yandex.mobile.ads.impl.k9_2
import com.yandex.mobile.ads.impl.m90
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeoutException
import app.ads.bg_2
import app.ads.ca_2
import app.ads.da_2
import app.ads.ea_2
import app.ads.fa_2
import app.ads.g3_2
import app.ads.ha_2
import app.ads.i0_2
import app.ads.kf_2
import app.ads.kh
import app.ads.sa_2
import app.ads.te_2

// kind selects which of the merged callbacks this instance stands for.
class j_2(
    @JvmField val owner: Any?,
    @JvmField val responseHandler: Any?,
    @JvmField val timeoutSeconds: Int,
    @JvmField val programmaticNetworkInfoList: Any?,
    @JvmField val kind: Int

) : com.applovin.exoplayer2.l.p_2.a<Any?>, SettableFuture.Listener<Any?>, s8.k_2<Any?>, OnSuccessListener<Any?>,
    m90.a<Any?> {

    /**
     * Kind 1 routes invoke to its else branch. onComplete and onSuccess do not look at kind.
     */
    constructor(owner: com.fyber.offerwall.f_2, responseHandler: bg_2, programmaticNetworkInfoList: ArrayList<*>, timeoutSeconds: Int) : this(owner, responseHandler, timeoutSeconds, programmaticNetworkInfoList, 1)


    /**
     * Kind 0 and kind 2 have their own branches. Every other kind, 1 included, goes to the else
     * call.
     */
    override fun invoke(arg: Any?) {
        when(kind) {
            0 -> a.f0(owner as b_2.a, timeoutSeconds, responseHandler as an.e_2, programmaticNetworkInfoList as an.e_2, arg as b_2)
            2 -> {
                val result = arg as r6.o_2
                // In kind 2, timeoutSeconds acts as a value. Only a value of exactly 1 sets u,
                // while k always receives the value.
                if (timeoutSeconds == 1) {
                    result.u = true
                }
                result.k = (timeoutSeconds)
            }
            else -> fo.Q(owner as k9_2.a, timeoutSeconds, responseHandler as gt0.c_2, programmaticNetworkInfoList as gt0.c_2, arg as k9_2)
        }
    }


    /**
     * Value and exception are handled as two separate blocks rather than as alternatives. If both
     * are non-null, both blocks run against the same auctionResult.
     */
    override fun onComplete(value: Any?, exception: Throwable?) {
        val owner = this.owner as com.fyber.offerwall.f_2
        val responseHandler = this.responseHandler as bg_2
        @Suppress("UNCHECKED_CAST")
        val programmaticNetworkInfoList = this.programmaticNetworkInfoList as List<Nothing>
        val result = value as kf_2?
        val auctionResponseTime = System.currentTimeMillis()
        // Latency runs from the request start stored in owner.o to now. For example, a start of
        // 1000 and a response at 2500 give 1500 ms. The same value is reused for the timeout and
        // error reports below.
        val networkLatency = auctionResponseTime - owner.o
        val isFallbackAuction = owner.k
        val mediationRequest = owner.a_4
        val adUnit = owner.d
        val analyticsReporter = owner.j
        val auctionAgent = owner.n
        val auctionResult = owner.m
        val placement = owner.c

        if (result != null) {
            val statusCode = result.c

            analyticsReporter.E(
                mediationRequest,
                adUnit,
                networkLatency,
                statusCode,
                isFallbackAuction
            )

            val blockingEventSender = analyticsReporter.f
            val privacyParamsFactory = analyticsReporter.b
            val eventFactory = analyticsReporter.a
            val adUnitId = adUnit.b

            val payload = result.b

            @Suppress("SpellCheckingInspection")
            var networkTimeoutMs: Long? = null

            // Status 204 always counts as no fill, whatever the body holds. Every other code,
            // errors included, goes on to the payload check.
            when (statusCode) {
                204 -> {
                    // No fill response:
                    com.fyber.offerwall.f_2.c(
                        placement.id,
                        r2_2.NO_FILL
                    )

                    auctionAgent.a("Request success - returned `no fill` response - 204")

                    val event = analyticsReporter.b(
                        eventFactory.a(q1_2.AUCTION_NO_FILL),
                        placement.adType,
                        placement.id
                    )
                    event.f = te_2.H(mediationRequest)
                    event.e = o2.k_2(adUnitId)
                    event.j = privacyParamsFactory.g()
                    event.m.put("fallback", isFallbackAuction)
                    kotlin.jvm.internal.n.a(blockingEventSender, event, event, false)

                    auctionResult.set(
                        r5.b_2(owner.o, auctionResponseTime)
                    )
                }

                else -> {
                    // length() counts keys, so a body with no keys takes the empty-response branch
                    // even when the status is not 204.
                    if (payload.length() > 0) {
                        // Success response:
                        val str = payload.toString()

                        auctionAgent.b(
                            "Request success - returned status code -> %d - response -> %s", statusCode, str
                        )

                        // Parse the ad type header to decide what kind of body will be found.
                        val headers = result.a_4
                        val headerAdType = headers["X-IA-Ad-Type"]
                        // A missing, empty or non-numeric header gives null, which maps to
                        // UNKNOWN. For example, "11" gives PMN, "15" gives DTX and "7" gives
                        // UNKNOWN.
                        val adTypeCode: Int? = if (!headerAdType.isNullOrEmpty()) {
                            try {
                                headerAdType.toInt()
                            } catch (e: NumberFormatException) {
                                null
                            }
                        } else {
                            null
                        }
                        val adType = when (adTypeCode) {
                            4, 6, 8 -> o2.b.DTX
                            11 -> o2.b.PMN
                            14 -> o2.b.TMN
                            15 -> o2.b.DTX
                            else -> o2.b.UNKNOWN
                        }

                        val timeout = headers["X-IA-SESSION-TIMEOUT"]
                        if (timeout != null) {
                            // The header is parsed as decimal. A non-numeric value leaves
                            // networkTimeoutMs null instead of throwing.
                            networkTimeoutMs = timeout.toLongOrNull(10)
                        }

                        val impressionUrl = payload.optString("impression")
                        val clickUrl = payload.optString("click")
                        val completionUrl = payload.optString("completion")
                        val trackingUrls = g3_2(impressionUrl, clickUrl, completionUrl)

                        val autoJson = Utils.getJSONEntryOrEmpty(payload, "auction")
                        // The price falls back to 0.0 when "pricing_value" is absent.
                        val value = autoJson.optDouble("pricing_value", 0.0)

                        val adInfo: ha_2
                        if (adType == o2.b.TMN) {
                            adInfo = fa_2(
                                trackingUrls,
                                value,
                                adType,
                                headers,
                                networkTimeoutMs,
                                System.currentTimeMillis()
                            )
                        } else {
                            val hasAdParam = payload.has("ad")
                            // Unlike autoJson, auction stays null when the payload has no
                            // "auction" object.
                            val auction: JSONObject? = payload.optJSONObject("auction")
                            val adJson = Utils.getJSONEntryOrEmpty(payload, "ad")
                            // Markup falls back to an empty string when absent.
                            val adMarkup = adJson.optString("markup", "")
                            if (adType == o2.b.DTX) {
                                val adDomain = headers["X-IA-Adomain"]
                                val creativeId = headers["X-IA-Creative-ID"]
                                val campaignId = headers["X-IA-Campaign-ID"]
                                val adNetwork = headers["X-IA-AdNetwork"]
                                adInfo = ca_2(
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
                            } else if (adType == o2.b.PMN) {
                                val pmnObject =
                                    Utils.getJSONEntryOrEmpty(payload, "pmn")
                                adInfo = ea_2(
                                    trackingUrls,
                                    pmnObject,
                                    value,
                                    hasAdParam,
                                    auction,
                                    adType,
                                    adMarkup,
                                    headers,
                                    networkTimeoutMs,
                                    System.currentTimeMillis()
                                )
                            } else {
                                // An UNKNOWN type carries only a timestamp. Its status from o()
                                // decides whether this response counts as an error.
                                adInfo = da_2(System.currentTimeMillis())
                            }
                        }

                        val responseStatus = adInfo.o()
                        if (!responseStatus.a_5()) {
                            com.fyber.offerwall.f_2.c(
                                placement.id,
                                r2_2.ERROR
                            )
                            val networkType = adInfo.h()
                            val callback = adInfo.o()
                            // Report the failure according to the ordinal of the network type.
                            when (networkType.ordinal) {
                                0 ->
                                    analyticsReporter.r(
                                        owner.c,
                                        owner.d,
                                        owner.a_4,
                                        adInfo,
                                        callback.message
                                    )

                                2 ->
                                    analyticsReporter.u(
                                        owner.c,
                                        owner.d,
                                        owner.a_4,
                                        adInfo,
                                        callback.message,
                                        owner.k
                                    )

                                3 ->
                                    analyticsReporter.F(
                                        placement,
                                        adUnit,
                                        mediationRequest
                                    )
                            }

                            val message = responseStatus.message

                            // The failure is set after reporting, so the report is sent before
                            // anything waiting on auctionResult resumes.
                            auctionResult.setException(d3_2.o_2(message))
                        } else {
                            // Received a valid response:
                            val endTime: Long = System.currentTimeMillis()
                            // The placement is marked FILL before the result is built. A PMN parse
                            // failure below still fails auctionResult after this mark.
                            com.fyber.offerwall.f_2.c(placement.id, r2_2.FILL)
                            val networkType = adInfo.h()
                            if (networkType == o2.b.TMN) {
                                val event = analyticsReporter.b(
                                    eventFactory.a(q1_2.AUCTION_TMN_FILL_RESPONSE),
                                    placement.adType,
                                    placement.id
                                )
                                event.f = te_2.H(mediationRequest)
                                event.e = o2.k_2(adUnitId)
                                event.j = privacyParamsFactory.g()
                                kotlin.jvm.internal.n.a(blockingEventSender, event, event, false)

                                val markup = adInfo.n()
                                val startTime = owner.o

                                auctionResult.set(
                                    i0_2(
                                        markup,
                                        startTime,
                                        endTime,
                                        adInfo
                                    )
                                )

                            } else if (networkType == o2.b.PMN) {
                                try {
                                    val forKey = adInfo.k()
                                    val str3 = adInfo.j()
                                    val auction = adInfo.l()
                                    // This parse can throw. Both catches complete auctionResult
                                    // exceptionally, so a bad programmatic body still ends the
                                    // auction.
                                    val programmaticNetworks = PMNAd.a.a(str3, forKey, auction, programmaticNetworkInfoList)

                                    val adapterInfoList = owner.b
                                    val startTime = owner.o

                                    auctionResult.set(
                                        r5.r_2(
                                            programmaticNetworks,
                                            adapterInfoList,
                                            startTime,
                                            endTime,
                                            adInfo
                                        )
                                    )
                                } catch (e: JSONException) {
                                    analyticsReporter.r(
                                        owner.c,
                                        owner.d,
                                        owner.a_4,
                                        adInfo,
                                        "There was a problem parsing the json for a programmatic response"
                                    )

                                    // JSONException is caught ahead of the general Exception, so
                                    // it gets the fixed parsing message instead of its own text.
                                    auctionResult.setException(d3_2.j_2())
                                } catch (e: Exception) {
                                    // A null message becomes "" so that both the report and the
                                    // exception receive non-null text.
                                    val forThrowException = e.message ?: ""

                                    analyticsReporter.r(
                                        owner.c,
                                        owner.d,
                                        owner.a_4,
                                        adInfo,
                                        forThrowException
                                    )

                                    auctionResult.setException(
                                        d3_2.n(forThrowException)
                                    )
                                }
                            } else if (networkType == o2.b.DTX) {
                                val pricingValue = adInfo.l()
                                auctionResult.set(
                                    kh(
                                        sa_2(payload, headers, pricingValue),
                                        owner.o,
                                        endTime,
                                        adInfo
                                    )
                                )
                            }
                        }
                    } else {
                        // Empty response:
                        analyticsReporter.F(
                            placement,
                            adUnit,
                            mediationRequest
                        )

                        auctionAgent.b(
                            "Request finish - returned status code -> %s - empty response",
                            statusCode
                        )

                        // A null responseHandler.e becomes "".
                        auctionResult.setException(d3_2.d_2(responseHandler.e ?: ""))
                    }
                }
            }
        }

        if (exception != null) {
            // Only exceptions that this check recognises as timeouts take this branch. Everything
            // else is reported as a request error.
            if (com.fyber.fairbid.common.concurrency.a.a(exception)) {
                // Time out exception:
                val seconds: Int = timeoutSeconds
                auctionAgent.a(
                    "Auction request timed out after $seconds seconds"
                )

                // A cause, when present, is cast straight to TimeoutException, so any other cause
                // type throws here. Without a cause, a new TimeoutException carries the outer
                // message.
                val timeoutException: TimeoutException = if (exception.cause != null) {
                    exception.cause as TimeoutException
                } else {
                    TimeoutException(exception.message)
                }


                // The status and timeout event are reported only when setException returns true,
                // that is, only when this call set the failure.
                if (auctionResult.setException(d3_2.l_2(timeoutException))) {
                    com.fyber.offerwall.f_2.c(
                        placement.id,
                        r2_2.TIMEOUT
                    )

                    val event = analyticsReporter.a.a(q1_2.AUCTION_REQUEST_TIMEOUT)
                    val adType = mediationRequest.adType
                    val timeoutEvent = com.bumptech.glide.e_2.d(adType, mediationRequest, analyticsReporter, event, adType)
                    timeoutEvent.f = te_2.H(mediationRequest)
                    timeoutEvent.e = o2.k_2(adUnit.b)
                    timeoutEvent.j = analyticsReporter.b.g()
                    val params = timeoutEvent.m
                    // This is the configured timeout in seconds, not the measured time. The
                    // measured time goes under "latency".
                    params.put("auction_request_timeout", seconds)
                    params.put("latency", networkLatency)
                    params.put("fallback", isFallbackAuction)
                    kotlin.jvm.internal.n.a(analyticsReporter.f, timeoutEvent, timeoutEvent, false)
                }
            } else {
                    // Exception performing the request:
                    auctionAgent.b("Auction - exception performing the request %s", exception.localizedMessage)

                    if (auctionResult.setException(
                            com.fyber.offerwall.d_2.a(exception)
                        )) {
                        com.fyber.offerwall.f_2.c(
                            placement.id,
                            r2_2.ERROR
                        )

                        // The cause type decides the report. y2_2 and n2_2 carry their own code in
                        // ex.c. Any other cause falls back to responseHandler.d and the outer
                        // exception message.
                        when (val ex = exception.cause) {
                            is y2_2 -> {
                                analyticsReporter.q(
                                    owner.c,
                                    owner.d,
                                    owner.a_4,
                                    owner.o,
                                    ex.c,
                                    ex.message ?: "",
                                    owner.k
                                )
                            }
                            is n2_2 -> {
                                // An n2_2 cause is reported first as a response with its code,
                                // then as an empty response.
                                analyticsReporter.E(
                                    owner.a_4,
                                    owner.d,
                                    networkLatency,
                                    ex.c,
                                    owner.k
                                )

                                analyticsReporter.F(
                                    placement,
                                    adUnit,
                                    mediationRequest
                                )
                            }
                            else -> {
                                analyticsReporter.q(
                                    owner.c,
                                    owner.d,
                                    owner.a_4,
                                    owner.o,
                                    responseHandler.d,
                                    exception.message ?: "",
                                    owner.k

                                )
                            }
                        }
                    }
                }
        }

        // Neither a result nor an exception arrived. responseHandler.e must be non-null here,
        // because the !! throws otherwise.
        if (result == null && exception == null) {
            analyticsReporter.q(
                owner.c,
                owner.d,
                owner.a_4,
                owner.o,
                responseHandler.d,
                responseHandler.e!!,
                owner.k
            )
        }
    }

    /**
     * The arguments are cast to the types this callback expects and passed on unchanged.
     */
    override fun onSuccess(arg: Any?) {
        val owner = owner as com.my.target.w_2
        val responseHandler = responseHandler as d7_2
        val programmaticNetworkInfoList = programmaticNetworkInfoList as String
        val arg = arg as AppSetIdInfo
        com.my.target.w_2.a(owner, timeoutSeconds, responseHandler, programmaticNetworkInfoList, arg)
    }
}
