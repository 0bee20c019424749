/*
 * Wraps one integer opcode and up to four untyped arguments in a Runnable, so that many unrelated
 * callbacks can be queued on an executor through a single class. When the task runs, run() picks a
 * branch by opcode, casts each stored argument to the type that branch expects, and calls into the
 * target. Most branches hand their arguments straight to a static method of an ad, analytics or
 * tracking library. A few carry their own logic: view-click event prediction (2), adapter report
 * assembly (7, 9), a test-suite auction request (10) and transport event scheduling (11). A
 * mismatched opcode or argument type only shows up as a ClassCastException when run() executes.
 */
package app.task

import android.content.Context
import app.ads.AdUnit
import app.ads.AdapterPlacementManager
import app.ads.AdapterStatusRepository
import app.ads.AnalyticsEvent
import app.ads.BackoffStartFailRetryManager
import app.ads.MediationEventReporter
import app.ads.NetworkReportUtils
import app.ads.PendingFetch
import app.ads.PlacementMetadata
import app.ads.StartFailRetryManager
import app.ads.VungleCachedInterstitialAd
import app.ads.VungleCachedRewardedAd
import app.backendimpl.DecoratingBackend
import app.crashshield.CrashGuard
import app.eventprediction.FeatureExtractor
import app.eventprediction.PredictionHistory
import app.eventprediction.ViewClickListener
import app.ml.ModelRunner
import app.persistence.EventStore
import app.relay.RelayContext
import app.relay.RelayHandler
import app.relay.RelayMessage
import app.relay.RelaySource
import app.scheduling.EventScheduler
import app.sdk.EventLogger
import app.sdk.SdkContext
import app.transport.TransportContext
import app.transport.TransportEvent
import app.transportclient.ScheduleCallback
import app.util.DeviceUtils
import com.applovin.exoplayer2.callback.t_2
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.impl.c_2
import com.chartboost.sdk.impl.v2_2
import com.facebook.appevents.ml.ModelManager
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.ads.mediation.MediatedNetwork
import com.fyber.fairbid.ads.mediation.MediationStartedListener
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.mediation.adapter.vungle.VungleAdapter
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.fairbid.sdk.session.UserSessionTracker
import com.fyber.offerwall.m0_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.inmobi.InMobiAdapter
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.my.target.d9_2
import com.my.target.f9_2
import com.my.tracker.obfuscated.s0_2
import com.my.tracker.obfuscated.w0_2
import com.my.tracker.obfuscated.w_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import com.my.tracker.personalize.PersonalizeResponse
import com.my.tracker.recsys.OfferRequest
import java.util.Locale
import org.json.JSONObject

class DispatchTask private constructor(
    @JvmField val opcode: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val thirdArg: Any?,
    @JvmField val fourthArg: Any?,
) : Runnable {

    /**
     * Fixes the opcode to 1. For example, DispatchTask(client, "a", "b", cb) stores
     * firstArg=client, secondArg="a", thirdArg="b" and fourthArg=cb.
     */
    constructor(client: v2_2?, second: String?, third: String?, callback: StartCallback?) :
        this(1, client, second, third, callback)

    /**
     * The opcode comes last and the second positional value goes to fourthArg. For example,
     * DispatchTask(a, b, c, d, 7) stores first=a, second=c, third=d and fourth=b.
     */
    constructor(first: Any?, fourth: Any?, second: Any?, third: Any?, opcode: Int) :
        this(opcode, first, second, third, fourth)

    /**
     * When the fourth positional value is statically a String, Kotlin overload resolution prefers
     * this more specific constructor over the all-Any one above. That swaps the targets: the
     * fourth value becomes secondArg and the third becomes thirdArg.
     */
    constructor(first: Any?, fourth: Any?, third: Any?, second: String?, opcode: Int) :
        this(opcode, first, second, third, fourth)

    /**
     * Keeps positional order except that the third value goes to fourthArg and the fourth to
     * thirdArg.
     */
    constructor(first: Any?, second: String?, fourth: Any?, third: Any?, opcode: Int) :
        this(opcode, first, second, third, fourth)

    override fun run() {
        val code = opcode
        val third = thirdArg
        val second = secondArg
        val fourth = fourthArg
        val first = firstArg
        // Each opcode reads the four slots in its own order, so the casts in a branch must match
        // the constructor used to build tasks for that opcode.
        when (code) {
            0 -> c_2.a(first as Ad, fourth as c_2, second as String, third as String)
            1 -> v2_2.a(first as v2_2, second as String, third as String, fourth as StartCallback)
            2 -> {
                run {
                    val viewData = first as JSONObject
                    val titleText = second as String
                    val attachedViewHostRef = fourth as ViewClickListener
                    val pathId = third as String
                    // Returning from the run block only skips this branch, because nothing follows
                    // the when, so run() simply ends.
                    if (CrashGuard.isCrashing(ViewClickListener::class.java)) return@run
                    try {
                        // The language is lowercased with the default locale before feature
                        // extraction. If getLanguage yields null, the String cast throws and the
                        // Exception catch below ends the branch without doing anything.
                        val language = (DeviceUtils.getLanguage(SdkContext.getApplicationContext()) as String)
                            .lowercase(Locale.getDefault())
                        // A null dense-feature result means no prediction runs, and labels stays
                        // null.
                        val viewFeature = FeatureExtractor.extractDenseFeatures(language, viewData)
                        val row = FeatureExtractor.extractTextFeature(titleText, attachedViewHostRef.screenName, language)
                        // Both input arrays hold exactly one element, so the model scores a single
                        // sample made of this view's dense features and its text row.
                        val labels = viewFeature?.let { quantized ->
                            ModelRunner.predict(
                                ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                arrayOf(quantized),
                                arrayOf(row)
                            )
                        }
                        labels?.let { predictions ->
                            val eventType = predictions[0]
                            // The label is recorded against pathId even when it is "other", so the
                            // history also covers views that produce no logged event.
                            PredictionHistory.record(pathId, eventType)
                            if (eventType != "other") {
                                // requireNotNull cannot fail here, because labels is only non-null
                                // when viewFeature was non-null.
                                EventLogger.logPredictedEvent(
                                    eventType,
                                    titleText,
                                    requireNotNull(viewFeature)
                                )
                            }
                        }
                    } catch (e: Exception) {
                    } catch (e: Throwable) {
                        // The Exception catch comes first, so only non-Exception Throwables such
                        // as Errors reach CrashGuard.handle.
                        CrashGuard.handle(ViewClickListener::class.java, e)
                    }
                }
            }
            3 -> BannerView.a(first as BannerView, fourth as MediationRequest, second as AdDisplay, third as BannerWrapper)
            4 -> NetworkAdapter.g(first as NetworkAdapter, fourth as PendingFetch, second as Int?, third as FetchOptions)
            // Opcodes 5 and 6 call the same overloaded method and differ only in the cached ad
            // type held in secondArg.
            5 -> VungleAdapter.a(first as FetchOptions, fourth as VungleAdapter, second as VungleCachedInterstitialAd, third as SettableFuture<*>)
            6 -> VungleAdapter.a(first as FetchOptions, fourth as VungleAdapter, second as VungleCachedRewardedAd, third as SettableFuture<*>)
            7 -> {
                val capabilities = first as List<*>
                val statusRepository = fourth as AdapterStatusRepository
                val report = second as AnalyticsEvent
                // The slot must hold a BackoffStartFailRetryManager or the cast throws, but
                // trigger() is then called through the StartFailRetryManager type.
                val retryManager: StartFailRetryManager = third as BackoffStartFailRetryManager
                // The third argument is true here and false in opcode 9.
                val networkReportData = NetworkReportUtils.buildNetworkEntries(capabilities, statusRepository, true)

                // The "networks" property is only written when at least one entry exists, so an
                // empty result leaves any earlier value untouched rather than storing an empty
                // list.
                if (networkReportData.isNotEmpty()) {
                    val networks = networkReportData.map { networkData ->
                        networkData.toReportValue()
                    }
                    report.properties["networks"] = networks
                }
                // trigger() runs whether or not any network entries were added to the report.
                retryManager.trigger()
            }
            8 -> {
                val listener = first as MediationStartedListener
                val network = fourth as NetworkAdapter
                val adNetwork = second as String?
                val error = third as m0_2
                // The reported network pairs the adapter's marketing name with the nullable
                // adNetwork string from secondArg.
                listener.onNetworkFailedToStart(
                    MediatedNetwork(network.getMarketingName(), adNetwork),
                    error.a
                )
            }
            9 -> {
                val report = first as AnalyticsEvent
                val data = fourth as List<*>
                val statusRepository = second as AdapterStatusRepository
                val reporter = third as MediationEventReporter
                report.adapterEntries = NetworkReportUtils.buildNetworkEntries(data, statusRepository, false)
                kotlin.jvm.internal.n.a(reporter.events, report, report, false)
            }
            10 -> {
                val placementManager = first as AdapterPlacementManager
                val placementData = fourth as PlacementMetadata
                val options = second as InternalBannerOptions
                val future = third as SettableFuture<*>
                val canonicalName = placementManager.adapter.canonicalName
                val adUnit = placementData.adUnit
                // Single test-suite network model for this placement
                val networks = listOf(
                    NetworkModel(
                        canonicalName, -1, placementData.adType, 2, adUnit.adUnitId, placementData.instanceId,
                        emptyList(), placementData.data, 0.0, 0.0, 0.0, 0.0,
                        kotlinx.coroutines.b0_2.c(JSONObject()), 0
                    )
                )
                val adType = placementData.adType
                val request = MediationRequest(adType, placementData.placementId)
                // The request is flagged as a test-suite request and carries the caller's banner
                // options, whatever the ad type.
                request.setTestSuiteRequest()
                request.setInternalBannerOptions(options)
                // Only banners get a refresh limit: the SDK banner config's
                // "refresh_no_fill_limit" as an Int, or 3 when the key is absent.
                if (adType == Constants.AdType.BANNER) {
                    request.setBannerRefreshLimit(
                        com.fyber.fairbid.internal.e_2.b.k().getSdkConfiguration().bannerConfig()
                            .get("refresh_no_fill_limit", 3).toInt()
                    )
                }
                request.setMediationSessionId("00000000")
                val placement = placementData.placement
                // This copies the ad unit but swaps in an empty list and the single network model
                // above. As a result, the auction built below sees only this placement's network.
                val testAdUnit = AdUnit(
                    adUnit.id, adUnit.adUnitId, emptyList(), networks, adUnit.name, adUnit.configuration,
                    adUnit.metadata, adUnit.options, adUnit.attributes, adUnit.flags, adUnit.limits,
                    adUnit.targeting, adUnit.extras
                )
                val sdkHolder = com.fyber.fairbid.internal.e_2.a
                val sdkComponents = com.fyber.fairbid.internal.e_2.b
                val exchangeData = sdkComponents.k().getExchangeData()
                val adapterPool = sdkHolder.a()
                // The requester gets the same one-element network list and the copied ad unit,
                // plus a freshly created SettableFuture of its own.
                val auctionRequester = com.fyber.offerwall.f_2(
                    request, networks, placement, testAdUnit, exchangeData, adapterPool,
                    placementManager.executor, placementManager.clockHelper, sdkComponents.j(), sdkComponents.a(),
                    false, true, null, SettableFuture.create()
                )
                // The start and end timestamps are both taken at creation, so the result begins
                // with two near-equal times.
                val result = WaterfallAuditResult(
                    placementData.placement, placementData.adUnit, request,
                    System.currentTimeMillis(), System.currentTimeMillis()
                )
                val sdkConfiguration = placementManager.sdkConfiguration
                // The when is exhaustive over the four ad types. UNKNOWN throws
                // IllegalArgumentException, and since this branch has no catch, the exception
                // propagates out of run().
                val placementConfig = when (adType) {
                    Constants.AdType.BANNER -> sdkConfiguration.bannerConfig()
                    Constants.AdType.REWARDED -> sdkConfiguration.rewardedConfig()
                    Constants.AdType.INTERSTITIAL -> sdkConfiguration.interstitialConfig()
                    Constants.AdType.UNKNOWN -> throw IllegalArgumentException("Should not happen\u2122")
                }
                // The auction timeout comes from the ad unit configuration's
                // "auction_request_timeout", defaulting to 5. Marketplace exclusion comes from the
                // per-type placement config's "disable_marketplace", defaulting to false. The last
                // flag is the negation of a value read from the SDK components.
                val auctionFuture = auctionRequester.a(
                    adUnit.name,
                    adUnit.configuration.get("auction_request_timeout", 5).toInt(),
                    result,
                    placementConfig.get("disable_marketplace", false),
                    sdkComponents.E.value as UserSessionTracker,
                    sdkComponents.h(),
                    sdkComponents.l(),
                    !sdkComponents.g().c
                )
                val listener = com.applovin.impl.mediation.debugger.ui.a.g_2(
                    future, placementData, request, placementManager, 5
                )
                // The caller's future goes to the listener and is not touched here, so branch 10
                // returns before the auction result exists. The listener runs on the placement
                // manager's executor.
                auctionFuture.addListener(listener, placementManager.executor)
            }
            11 -> {
                val scheduler = first as EventScheduler
                val transportContext = fourth as TransportContext
                val callback = second as ScheduleCallback
                val event = third as TransportEvent
                val logger = EventScheduler.LOGGER

                try {
                    val backend = scheduler.backendRegistry.get(transportContext.backendName)
                    // An unregistered backend name is reported to the callback as an
                    // IllegalArgumentException carrying the same text that is logged, and nothing
                    // is stored.
                    if (backend == null) {
                        val format =
                            String.format("Transport backend '%s' is not registered", transportContext.backendName)
                        logger.warning(format)
                        callback.onSchedule(IllegalArgumentException(format))
                    } else {
                        // A registered backend that is not a DecoratingBackend throws
                        // ClassCastException. That exception is caught below, logged and passed to
                        // the callback.
                        val decoratedEvent = (backend as DecoratingBackend).decorate(event)
                        val guard = scheduler.guard
                        val criticalSection = t_2(14, scheduler, transportContext, decoratedEvent)
                        (guard as EventStore).runCriticalSection(criticalSection)
                        callback.onSchedule(null)
                    }
                } catch (exception: Exception) {
                    // Any Exception from the lookup, decoration or critical section is logged with
                    // its message and then passed to the callback as the failure.
                    logger.warning("Error scheduling event " + exception.message)
                    callback.onSchedule(exception)
                }
            }
            12 -> {
                val source = first as RelaySource
                val handler = fourth as RelayHandler
                val message = second as RelayMessage
                val context = third as RelayContext
                // The handler receives the source's channel, not the source itself, along with the
                // message and context.
                handler.handle(source.channel, message, context)
            }
            13 -> InMobiSdk.a(first as Context, fourth as SdkInitializationListener, second as String, third as JSONObject)
            14 -> InMobiAdapter.b(first as Context, second as String, fourth as InMobiAdapter, third as com.ironsource.adapters.inmobi.a)
            15 -> IronSourceNativeAdAdapter.a(first as IronSourceNativeAdAdapter, fourth as JSONObject, third as NativeAdSmashListener, second as String)
            16 -> LevelPlayNativeAd.f(first as LevelPlayNativeAd, fourth as AdapterNativeAdData, second as AdapterNativeAdViewBinder, third as AdInfo)
            17 -> f9_2.c(first as f9_2, fourth as List<*>, second as Map<*, *>, third as Context)
            18 -> f9_2.a(first as f9_2, fourth as d9_2, second as Map<*, *>, third as Context)
            // This m0_2 is fully qualified because the name is already imported from a different
            // package for opcode 8.
            19 -> com.my.tracker.obfuscated.m0_2.h(first as List<*>, second as String, fourth as com.my.tracker.obfuscated.m0_2.b_2, third as Context)
            20 -> w_2.b(first as Context, fourth as w0_2, second as com.my.tracker.obfuscated.m_2, third as s0_2)
            21 -> PersonalizeApiClient.b(first as PersonalizeApiClient, fourth as PersonalizeApiClient.OnCompleteListener, third as PersonalizeRequest, second as String)
            // The else branch catches every opcode outside 0 to 22, including negative values, and
            // treats it as an OfferRequest completion.
            22 -> PersonalizeApiClient.c(first as PersonalizeApiClient, fourth as PersonalizeApiClient.OnCompleteListener, second as PersonalizeRequest, third as PersonalizeResponse)
            else -> OfferRequest.b(first as OfferRequest.OnCompleteListener, fourth as OfferRequest, third as List<*>, second as String)
        }
    }
}
