package com.fyber.fairbid.ads.banner.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.widget.FrameLayout
import app.ads.AdEventHandler
import app.ads.BannerListener2
import app.ads.DisplayManager
import app.ads.MediationEventReporter
import app.ads.OneShotRetryTask
import app.ads.UiThreadExecutor
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.offerwall.BannerErrorHandler
import com.fyber.offerwall.BannerRetryFunction
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The view a placement's banner shows in. Its listener places it (in the app's container or a
 * popup over the activity): onBannerExpanded attaches it, onBannerClicked tells that an ad is in
 * it, onBannerLoaded detaches it. The ad comes through the display manager, and each new display
 * (a refresh, the config's banner refresh_interval seconds after the last one unless the refresh
 * mode is manual) replaces the one before.
 */
@SuppressLint("ViewConstructor")
class BannerView(
    activity: Activity,
    val placementId: Int,
    val mediationRequest: MediationRequest,
    val bannerController: Any,
    val executor: ScheduledThreadPoolExecutor,
    val uiExecutor: UiThreadExecutor,
    val displayManager: DisplayManager,
    val analyticsReporter: MediationEventReporter,
    val activityProvider: ActivityProvider
) : FrameLayout(activity) {

    var internalBannerOptions: InternalBannerOptions =
        mediationRequest.internalBannerOptions ?: InternalBannerOptions()

    /** Set once the banner is on its way out; a new show for the placement makes a new view. */
    val waitingDestroy = AtomicBoolean(false)
    val destroyed = AtomicBoolean(false)

    /** Completes with true once the first ad shows in the view. */
    val loadedFuture: SettableFuture<Boolean> = SettableFuture.create()

    /** The last display's result, or the error that ended the last request. */
    @Volatile
    var resultFuture: SettableFuture<DisplayResult> = SettableFuture.create()

    private var listener: BannerListener2? = null
    private var bannerWrapper: BannerWrapper? = null
    private var sizeChangeListener: BannerWrapper.OnSizeChangeListener? = null

    private val refreshTask: OneShotRetryTask by lazy {
        val seconds = (displayManager.mediationConfig.sdkConfiguration.bannerConfig
            .get<Any>("refresh_interval", DEFAULT_REFRESH_SECONDS) as Number).toLong()
        mediationRequest.bannerRefreshInterval = seconds.toInt()
        OneShotRetryTask(BannerTask(this), AdEventHandler(longArrayOf(seconds), TimeUnit.SECONDS), executor)
    }

    val adWidth: Int
        get() = bannerWrapper?.adWidth?.takeIf { it > 0 } ?: width

    val adHeight: Int
        get() = bannerWrapper?.adHeight?.takeIf { it > 0 } ?: height

    fun setOnSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener) {
        sizeChangeListener = listener
        bannerWrapper?.setSizeChangeListener(listener)
    }

    /** Places the view through the listener and requests its banner. */
    fun a(activity: Activity, listener: BannerListener2) {
        this.listener = listener
        listener.onBannerExpanded(this, activity)
        request(mediationRequest)
    }

    /** Requests the next ad in place of the shown one. */
    fun refresh() {
        if (destroyed.get() || waitingDestroy.get()) {
            return
        }
        val request = MediationRequest(mediationRequest)
        request.isRefresh = true
        request(request)
    }

    private fun request(request: MediationRequest) {
        displayManager.requestDisplay(
            request,
            { result, _, _ -> uiExecutor.execute { onDisplay(result) } },
            BannerErrorHandler(this),
            BannerRetryFunction(this)
        )
    }

    /** Moves the loaded banner to a new place (options and listener); true when it moved. */
    fun a(options: InternalBannerOptions, listener: BannerListener2): Boolean {
        if (destroyed.get()) {
            return false
        }
        this.listener?.onBannerLoaded(this)
        internalBannerOptions = options
        mediationRequest.internalBannerOptions = options
        this.listener = listener
        return true
    }

    /** Shows the view at its (new) place. */
    fun h() {
        val activity = activityProvider.foregroundActivity ?: return
        uiExecutor.execute {
            listener?.let {
                if (parent == null) {
                    it.onBannerExpanded(this, activity)
                }
                if (bannerWrapper != null) {
                    it.onBannerClicked(this)
                }
            }
        }
    }

    /** Marks the banner for destruction; false when it already was. */
    fun g(): Boolean = waitingDestroy.compareAndSet(false, true)

    /** Destroys the banner: its request ends, its ad and the view leave the screen. */
    fun b() {
        mediationRequest.isCancelled = true
        refreshTask.pending?.cancel(false)
        uiExecutor.execute {
            bannerWrapper?.destroyBanner(false)
            bannerWrapper = null
            removeAllViews()
            listener?.onBannerLoaded(this)
            destroyed.set(true)
        }
    }

    private fun onDisplay(result: DisplayResult) {
        val wrapper = result.bannerWrapper
        if (!result.isSuccess || wrapper == null || destroyed.get()) {
            if (destroyed.get() && result.isSuccess) wrapper?.destroyBanner(false)
            resultFuture.set(result)
            resultFuture = SettableFuture.create()
            scheduleRefresh()
            return
        }
        bannerWrapper?.takeIf { it !== wrapper }?.destroyBanner(false)
        bannerWrapper = wrapper
        removeAllViews()
        val view = wrapper.realBannerView
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        sizeChangeListener?.let { wrapper.setSizeChangeListener(it) }
        wrapper.onBannerAttachedToView()
        loadedFuture.set(true)
        resultFuture.set(result)
        resultFuture = SettableFuture.create()
        listener?.onBannerClicked(this)
        displayManager.mediationManager.onBannerLoaded(placementId)
        scheduleRefresh()
    }

    private fun scheduleRefresh() {
        if (internalBannerOptions.refreshMode == BannerOptions.RefreshMode.AUTO && !destroyed.get()) {
            refreshTask.retryNow()
        }
    }

    companion object {
        const val DEFAULT_REFRESH_SECONDS = 30
    }
}
