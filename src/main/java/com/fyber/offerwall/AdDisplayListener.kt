/*
 * Handles a display that has started for a chosen network result. For banners it puts a
 * five-second timeout on the first display event and forwards that first result to the optional
 * callback. For every ad type it then publishes a DisplayRequest on the controller's lifecycle
 * stream and registers two FillCompleteListener instances. Both listeners and the timeout run on
 * the controller's executor. One listener waits on the combined adDisplayedListener and
 * activityStarted futures; the other waits on adDisplayedListener alone and carries the winning
 * network result and the cache key provider.
 */
package com.fyber.offerwall

import app.ads.CacheKeyProvider
import app.ads.DisplayManager
import app.ads.DisplayRequest
import app.ads.FillCompleteListener
import app.ads.PlacementShow
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.ResultForwarder
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import app.display.DisplayTimeoutListener
import java.util.concurrent.TimeUnit

class AdDisplayListener(
    private val adType: Constants.AdType,
    private val controller: DisplayManager,
    private val placementShow: PlacementShow,
    private val request: MediationRequest,
    private val index: Int,
    private val callback: ((DisplayResult, PlacementShow, AdDisplay) -> Unit)?,
    private val cacheKeyProvider: CacheKeyProvider,
) : (AdDisplay, NetworkResult) -> Unit {
    override fun invoke(adDisplay: AdDisplay, winner: NetworkResult) {
        if (adType == Constants.AdType.BANNER) {
            val executor = controller.executor
            if (adType == Constants.AdType.BANNER) {
                // mirror the first display event into a future that times out after 5 seconds
                val firstEventFuture = adDisplay.displayEventStream.firstEventFuture
                val future = SettableFuture.create<DisplayResult>()
                // ResultForwarder copies the outcome of the first event into the separate future,
                // so the timeout below wraps that copy and not the stream's own future.
                firstEventFuture.addListener(ResultForwarder(firstEventFuture, future), executor)
                // The timeout-wrapped future is watched by a DisplayTimeoutListener that is given
                // the display and the value 1.
                FutureUtils.withTimeout(future, executor, 5L, TimeUnit.SECONDS)
                    .addListener(DisplayTimeoutListener(adDisplay, 1), executor)
            }
            adDisplay.displayEventStream.firstEventFuture
                .addListener({ result: DisplayResult?, _: Throwable? ->
                    if (result != null && callback != null) {
                        callback.invoke(result, placementShow, adDisplay)
                    }
                }, executor)
        }
        controller.adLifecycleEventStream.eventStream.sendEvent(DisplayRequest(placementShow, adDisplay))

        val executor = controller.executor
        FutureUtils.combine(executor, adDisplay.adDisplayedListener, adDisplay.activityStarted)
            .addListener(
                FillCompleteListener(
                    controller.placementsHandler,
                    adType,
                    controller,
                    request,
                    adDisplay,
                    index
                ), executor
            )

        adDisplay.adDisplayedListener.addListener(
            FillCompleteListener(
                winner,
                controller,
                index,
                request,
                adType,
                cacheKeyProvider
            ), controller.executor
        )
    }
}
