/*
 * Decides how a fetched placement gets shown and wires up the callbacks that track the attempt.
 * show() looks up an already audited placement for an ad type and index, then either reports a
 * not-fetched failure or passes it to displayPlacement. requestDisplay runs mediation first and
 * lets a MediationCallback on the shared executor continue once the mediation future completes.
 * displayPlacement builds a PlacementShow, drops the placement from the handler's cache and
 * reports a show attempt for non-banners. It then either shows the network result or emits a
 * NO_FILL display result. Non-banner shows get timeout, start, first-event and displayed listeners
 * on the placement's executor, while banners are bound directly.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import app.adtype.AdTypeConverter
import callbacks.DisplayResultCallback
import com.applovin.exoplayer2.callback.k_2
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.ShowOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.config.MediationConfig
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.PlacementsHandler
import com.fyber.fairbid.mediation.MediationManager as MediationManager2
import app.ads.ExpirationManager as CacheStore
import app.ads.MediationEventReporter.Companion.toRequestInfo
import com.fyber.offerwall.ShowRequestAction
import com.fyber.offerwall.FallbackShowAction
import com.fyber.offerwall.AdDisplayListener
import com.fyber.offerwall.ShowResultHandler
import com.fyber.offerwall.DisplayResultHandler
import com.fyber.offerwall.SdkEvent as q1_2
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DisplayManager(
    val executor: ScheduledThreadPoolExecutor,
    val adLifecycleEventStream: AdLifecycleStream,
    val clockHelper: Utils.ClockHelper,
    val analyticsReporter: MediationEventReporter,
    val autoRequestController: AutoRequestController,
    val mediationConfig: MediationConfig,
    val impressionsStore: FrequencyCapper,
    val placementsHandler: PlacementsHandler,
    val expirationManager: CacheStore,
    val mediationManager: MediationManager2,
    val mediateEndpointHandler: com.fyber.fairbid.mediation.config.c_2
) : AdDisplayService {

    override fun show(adType: Constants.AdType, index: Int, options: ShowOptions?) {
        // The time is taken before the lookup and becomes the show's start timestamp.
        val now = System.currentTimeMillis()
        val placementShow = placementsHandler.getAuditResultImmediately(adType, index)
        // Null means nothing is ready for this type and index. A NOT_READY result with UNAVAILABLE
        // goes out on the lifecycle stream, then a show attempt and a no-fill show failure are
        // reported, both with request info built only from the ad type and index.
        if (placementShow == null) {
            Logger.error("Ad not fetched")
            val error = DisplayResult.Error(
                DisplayResult.ErrorType.NOT_READY, "Ad not fetched", RequestFailure.UNAVAILABLE
            )
            adLifecycleEventStream.eventStream.sendEvent(DisplayRequest(index, DisplayResult(error), adType))
            val showAttempt = with(analyticsReporter) {
                eventFactory.createEvent(q1_2.SHOW_ATTEMPT).withAutoRequesting(adType, index)
            }.apply {
                requestInfo = FailureInfo(null, null, AdTypeConverter.toModel(adType), index, null, null)
            }
            n.a(analyticsReporter.blockingEventSender, showAttempt, showAttempt, false)
            val showFailure = with(analyticsReporter) {
                eventFactory.createEvent(q1_2.SHOW_FAILURE_NO_FILL).withAutoRequesting(adType, index)
            }.apply {
                requestInfo = FailureInfo(null, null, AdTypeConverter.toModel(adType), index, null, null).apply {
                    // Only the failure event is explicitly marked as not auto-requested; the
                    // attempt event keeps its default.
                    isAutoRequest = false
                }
            }
            n.a(analyticsReporter.blockingEventSender, showFailure, showFailure, false)
            return
        }
        Logger.debug("DisplayManager - isAvailable ($adType, $index) - true")
        displayPlacement(placementShow, now, options, null)
    }

    override fun requestDisplay(
        mediationRequest: MediationRequest,
        onDisplayResultAction: DisplayResultCallback,
        onErrorAction: Function1<*, *>,
        autoRequestBannerAction: Function2<*, *, *>
    ) {
        // The start time is taken before mediation begins, so whatever the callback measures from
        // it includes mediation time.
        val start = System.currentTimeMillis()
        val future = mediationManager.requestMediation(mediationRequest, autoRequestBannerAction)
        val placementId = mediationRequest.placementId
        // The unchecked cast assumes the caller supplied a function taking an Exception; a lambda
        // of another parameter type only fails when the error path invokes it.
        future.addListener(
            @Suppress("UNCHECKED_CAST")
            MediationCallback(future, onErrorAction as (Exception) -> Unit, this, placementId, start, onDisplayResultAction), executor
        )
    }

    fun displayPlacement(
        cacheKeyProvider: CacheKeyProvider,
        timestamp: Long,
        options: ShowOptions?,
        displayResultCallback: DisplayResultCallback?
    ) {
        // Precondition: the provider must be an AdSessionInfo, otherwise these casts throw
        // ClassCastException.
        val placementShow = PlacementShow(cacheKeyProvider as AdSessionInfo, timestamp, clockHelper, executor, options)
        val placement = cacheKeyProvider as AdSessionInfo
        val placementId = placement.placementId
        val adType = placement.adType
        // The placement leaves the handler's cache before any show work starts, so it is removed
        // whether the show later succeeds or fails.
        placementsHandler.removeCachedPlacement(placementId, adType)
        val mr = placement.mediationRequest
        Logger.info("DisplayManager - got placement request result")
        val placementRequestResult = placementShow.placementRequestResult
        // Banners skip the show-attempt event; other ad types report it with request info derived
        // from their mediation request.
        if (adType != Constants.AdType.BANNER) {
            val showAttempt = with(analyticsReporter) {
                eventFactory.createEvent(q1_2.SHOW_ATTEMPT).withAutoRequesting(adType, placementId)
            }.apply {
                requestInfo = (placementRequestResult as AdSessionInfo).mediationRequest.toRequestInfo()
            }
            n.a(analyticsReporter.blockingEventSender, showAttempt, showAttempt, false)
        }
        // take the show timeout from the sdk config depending on the ad type
        val showTimeout = when (adType.ordinal) {
            // Example: with no display_timeout key in the interstitial config, the default 10 is
            // used, so the combined wait below is bounded at 10 seconds. Ordinals other than 1 and
            // 2 get -1.
            1 -> (mediationConfig.sdkConfiguration.interstitialConfig.get("display_timeout", 10) as Number).toInt()
            2 -> (mediationConfig.sdkConfiguration.rewardedConfig.get("display_timeout", 10) as Number).toInt()
            else -> -1
        }
        // All handlers are created up front with this manager and the show, so both the fill and
        // the no-fill paths can use them.
        val onStartedAction = ShowRequestAction(this, cacheKeyProvider, mr, placementShow)
        val onFallbackAttempt = FallbackShowAction(this, placementShow)
        val onShowAction = AdDisplayListener(
            adType,
            this,
            placementShow,
            mr,
            placementId,
            displayResultCallback,
            cacheKeyProvider
        )
        val onFailToShowRequestWinnerAction = ShowResultHandler(this, cacheKeyProvider)
        val onShowErrorAction = DisplayResultHandler(mr, adType, this, placementId, displayResultCallback, placementShow)
        val requestResult = placementRequestResult as AdSessionInfo
        val request = requestResult.mediationRequest
        // A successful fetch is not enough by itself: when it carries no network result, the show
        // still ends as NO_FILL.
        val isFetchSuccessful = requestResult.isNetworkFetchSuccessful()
        val display = placementShow.displayEvents
        if (isFetchSuccessful) {
            Logger.info("PlacementShow - the placement request has a fill")
            val networkResult = requestResult.networkResult
            if (networkResult == null) {
                val error = DisplayResult.Error(DisplayResult.ErrorType.NOT_READY,
                    "There's no fill to show",
                    RequestFailure.NO_FILL
                )
                val result = DisplayResult(error)
                display.displayEventStream.sendEvent(result)
                // The result is pushed on the show's display stream first, then the error handler
                // is notified, together with the optional caller callback it was built with.
                onShowErrorAction.invoke(result)
            } else {
                // showAd starts the display with the network result and the started action;
                // winnerType is read afterwards so the listeners below get the winning type.
                val adDisplay = placementShow.showAd(networkResult, onStartedAction)
                val types = placementShow.winnerType
                // Banners get none of the listeners below; their display is bound to the show
                // directly instead.
                if (requestResult.adType != Constants.AdType.BANNER) {
                    // The first-event future and the activity-started future are combined, and the
                    // combination is limited to showTimeout seconds on the placement's executor; a
                    // listener reacts when that limited future completes.
                    com.fyber.fairbid.common.concurrency.a.a(
                        com.fyber.fairbid.common.concurrency.a.a(
                            placementShow.executorService,
                            adDisplay.displayEventStream.firstEventFuture,
                            adDisplay.activityStarted
                        ),
                        placementShow.executorService,
                        showTimeout,
                        TimeUnit.SECONDS
                    ).addListener(
                        k_2(
                            placementShow,
                            adDisplay,
                            showTimeout,
                            2
                        ),
                        placementShow.executorService
                    )

                    // The activity-start and first-event listeners both receive the winner type,
                    // request, started action and fallback action; only the first-event listener
                    // also gets the fail-to-show handler.
                    adDisplay.activityStarted.addListener(
                        ShowTimeoutListener(
                            placementShow,
                            adDisplay,
                            types,
                            request,
                            onStartedAction,
                            onFallbackAttempt
                        ),
                        placementShow.executorService
                    )

                    adDisplay.displayEventStream.firstEventFuture.addListener(
                        PlacementShowResultListener(
                            placementShow,
                            adDisplay,
                            types,
                            request,
                            onStartedAction,
                            onFallbackAttempt,
                            onFailToShowRequestWinnerAction
                        ),
                        placementShow.executorService
                    )
                    // When the ad reports it was displayed, a timestamp listener runs on the same
                    // executor.
                    adDisplay.adDisplayedListener.addListener(TimestampCompletionListener(
                        placementShow, 0
                    ), placementShow.executorService)
                } else placementShow.bindDisplay(adDisplay)
                // This runs for banners and non-banners alike, after the listeners are attached.
                // It receives the shown ad's display together with the network result.
                onShowAction.invoke(adDisplay, networkResult)
            }
        } else if (!request.isCancelled) {
            // Reached only when the fetch did not succeed and the request was not cancelled; a
            // cancelled request produces no display result here at all.
            val error = DisplayResult.Error(
                DisplayResult.ErrorType.NOT_READY,
                "No fill for this request",
                RequestFailure.NO_FILL
            )
            val result = DisplayResult(error)
            // The same order as the null network result case applies: emit on the display stream,
            // then notify the error handler.
            display.displayEventStream.sendEvent(result)
            onShowErrorAction.invoke(result)
        }
    }

}
