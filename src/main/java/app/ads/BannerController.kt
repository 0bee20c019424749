/*
 * Keeps one banner view per placement and tracks which placement occupies each screen slot, keyed
 * by a container's hash code or by a position value. A show request either moves an existing
 * loaded banner when only its position or container differs, or replaces it when other options
 * differ, or creates a new one. It refuses with an error event when another banner holds the slot.
 * Banner lifecycle events from the shared stream are cached per placement on the background
 * executor so a swap can re-emit the latest one.
 */
package app.ads

import android.app.Activity
import android.view.View
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.internal.BannerView
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.common.lifecycle.DisplayResult as b_2
import app.ads.DisplayRequest as AdLifecycleEvent
import app.ads.MediationEventReporter as AnalyticsReporter
import app.ads.DisplayMetricsHelper as ScreenUtils
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ActivityProvider as ContextReference
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledThreadPoolExecutor

class BannerController(private val adLifecycleEventStream: AdLifecycleStream,
                       private val analyticsReporter: AnalyticsReporter,
                       val executorService: ScheduledThreadPoolExecutor,
                       private val mainThreadExecutorService: UiThreadExecutor,
                       private val screenUtils: ScreenUtils,
                       private val displayManager: DisplayManager,
                       private val activityProvider: ContextReference,
) : BannerHost {

    /**
     * Maps each placement id to its banner view; there is at most one view per placement, and it
     * is replaced when a new view is created.
     */
    private val bannerViews = ConcurrentHashMap<Int, BannerView>()
    /**
     * Maps a slot key to the placement id holding it: the container's hashCode when a container is
     * set, otherwise the position value. Every place that adds or removes an entry picks the key
     * the same way, so they must stay in step.
     */
    private val containerBanners = ConcurrentHashMap<Int, Int>()

    /**
     * Holds the latest banner display event per placement id, written by the stream listener below
     * and read when a swap is announced; a placement with no event yet yields null.
     */
    private val lifecycleEvents = ConcurrentHashMap<Int, AdLifecycleEvent>()

    init {
        adLifecycleEventStream.eventStream.addListener({ event ->
            when (event) {
                is AdLifecycleEvent -> {
                    if (event.adType == Constants.AdType.BANNER) {
                        lifecycleEvents[event.request.placementId] = event
                    }
                }
            }
        }, executorService)
    }

    /**
     * Synchronized so concurrent destroys do not interleave; showBanner is not synchronized but
     * calls this from its replace path.
     */
    @Synchronized
    fun destroyBanner(placementId: Int) {
        // The view leaves bannerViews unconditionally, but slot release and b() run only when g()
        // returns true.
        val bannerView = bannerViews.remove(placementId)?.takeIf { it.g() }
        bannerView?.run {
            internalBannerOptions.also { options ->
                if (options.getContainer() != null) {
                    containerBanners.remove(options.getContainer()?.hashCode() ?: 0)
                } else {
                    containerBanners.remove(options.getPosition())
                }
            }
            b()
        }
    }

    fun showBanner(activity: Activity, mediationRequest: MediationRequest) {
        val placementId = mediationRequest.placementId
        val existingBannerView = bannerViews[placementId]

        // Missing options are replaced by defaults that are also stored on the request, so later
        // reads of the request return this same object.
        val options = mediationRequest.getInternalBannerOptions()
            ?: InternalBannerOptions().also { mediationRequest.setInternalBannerOptions(it) }

        // Decides whether the requested slot is taken and by which placement. An existing banner
        // that is waiting to be destroyed or is not visible counts as no conflict. Example: with
        // no container, position 1 mapped to placement 7 gives (true, 7), and an unmapped position
        // gives (false, null).
        val (containerInUse, containerKey) = when {
            existingBannerView != null && (existingBannerView.waitingDestroy.get() || existingBannerView.visibility != View.VISIBLE) -> false to null
            options.getContainer() != null -> containerBanners.containsKey(options.getContainer()?.hashCode() ?: 0) to
                    containerBanners[options.getContainer()?.hashCode() ?: 0]
            else -> containerBanners.containsKey(options.getPosition())
                    .let { it to if (it) containerBanners[options.getPosition()] else null }
        }

        // A live existing view is reused or replaced here; a missing view, or one waiting for
        // destroy, falls through to the run block below.
        existingBannerView?.takeIf { !it.waitingDestroy.get() }?.let { bannerView ->
            // check if banner request is eligible for view swapping
            if (bannerView.internalBannerOptions.equalsExceptPositionOrContainer(options)) {
                // This also trips when the requested slot is held by this same placement, so
                // showing it again at its current slot only logs.
                if (containerInUse) {
                    Logger.debug("BannerController - can't swap views now, banner (placement id - $containerKey) is currently using it")
                } else {
                    if (bannerView.loadedFuture.isDone()) {
                        Logger.debug("BannerController - swapping views")
                        val oldBannerOptions = bannerView.internalBannerOptions
                        val listener = if (options.getContainer() != null) {
                            AdEventAdapter(options.getContainer()!!)
                        } else {
                            when (Framework.framework) {
                                "unity3d" -> PopupBannerContainer(options, screenUtils, this)
                                else -> BannerPopupContainer(options)
                            }
                        }
                        // Slot bookkeeping moves only when a() returns true: the old slot is
                        // freed, and the slot from the view's options after the call is claimed.
                        if (bannerView.a(options, listener)) {
                            if (oldBannerOptions.getContainer() != null) {
                                containerBanners.remove(oldBannerOptions.getContainer()?.hashCode() ?: 0)
                            } else {
                                containerBanners.remove(oldBannerOptions.getPosition())
                            }
                            bannerViews[placementId] = bannerView
                            bannerView.internalBannerOptions.also { updatedOptions ->
                                if (updatedOptions.getContainer() != null) {
                                    containerBanners[updatedOptions.getContainer()?.hashCode() ?: 0] = placementId
                                } else {
                                    containerBanners[updatedOptions.getPosition()] = placementId
                                }
                            }
                        }
                        // h() and the swap event run whether or not a() returned true; the event
                        // carries the cached lifecycle event for this placement, possibly null.
                        bannerView.h()
                        adLifecycleEventStream.eventStream.sendEvent(
                            BannerSwappedEvent(mediationRequest.placementId, lifecycleEvents[placementId]))
                    } else {
                        Logger.warn("BannerController - can't swap views now, banner (placement id - $containerKey) is not yet loaded")
                    }
                }
            } else {
                // Options differ beyond position or container, so the old view is torn down first,
                // freeing its slot, before a new view claims one.
                destroyBanner(placementId) // destroy current banner view since we can't swap it
                Logger.debug("BannerController - Creating a new banner ad")
                // The new view is registered and its slot claimed before a() starts it. An
                // explicit container is wrapped in AdEventAdapter; otherwise a popup container is
                // chosen by framework, PopupBannerContainer for unity3d and BannerPopupContainer
                // for anything else.
                BannerView(activity, placementId, mediationRequest, this,
                        executorService, mainThreadExecutorService, displayManager, analyticsReporter,
                        activityProvider).run {
                    bannerViews[placementId] = this
                    internalBannerOptions.also { updatedOptions ->
                        if (updatedOptions.getContainer() != null) {
                            containerBanners[updatedOptions.getContainer()?.hashCode() ?: 0] = placementId
                        } else {
                            containerBanners[updatedOptions.getPosition()] = placementId
                        }
                    }
                    a(activity, when {
                        internalBannerOptions.getContainer() != null -> AdEventAdapter(internalBannerOptions.getContainer()!!)
                        else -> when (Framework.framework) {
                            "unity3d" -> PopupBannerContainer(internalBannerOptions, screenUtils, this@BannerController)
                            else -> BannerPopupContainer(internalBannerOptions)
                        }
                    })
                }
            }
        } ?: run {
            // The slot belongs to another banner, so nothing is created; instead a banner error
            // event with a CANCELED failure names the holder's placement id.
            if (containerInUse) {
                val errorResult = DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's already a banner (placement id - $containerKey) at this location. Please destroy it first.",
                        RequestFailure.CANCELED)
                adLifecycleEventStream.eventStream.sendEvent(AdLifecycleEvent(placementId, b_2(errorResult),
                        Constants.AdType.BANNER))
            } else {
                Logger.debug("BannerController - Creating a new banner ad")
                BannerView(activity, placementId, mediationRequest, this,
                        executorService, mainThreadExecutorService, displayManager, analyticsReporter,
                        activityProvider).let { newBannerView ->
                    bannerViews[placementId] = newBannerView
                    newBannerView.internalBannerOptions.also { updatedOptions ->
                        if (updatedOptions.getContainer() != null) {
                            containerBanners[updatedOptions.getContainer()?.hashCode() ?: 0] = placementId
                        } else {
                            containerBanners[updatedOptions.getPosition()] = placementId
                        }
                    }
                    val newOptions = newBannerView.internalBannerOptions
                    newBannerView.a(activity, when {
                        newOptions.getContainer() != null -> AdEventAdapter(newOptions.getContainer()!!)
                        else -> when (Framework.framework) {
                            "unity3d" -> PopupBannerContainer(newOptions, screenUtils, this)
                            else -> BannerPopupContainer(newOptions)
                        }
                    })
                }
            }
        }
    }
}
