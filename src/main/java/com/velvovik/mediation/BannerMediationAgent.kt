/*
 * Adapts a banner network to the mediation agent by keeping an AdSize2 with a matching size index,
 * turning it into pixel layout params and removing the banner view from its parent on destroy.
 * initManager runs the base setup first and then takes any banner size the manager finds, so size
 * and sizeId follow the manager's choice. A request is posted to the main thread through
 * requestMainThread, and an ad counts as cached only when the base state check passes and getView
 * returns a view. Show failures are reported as load failures through onAdFailedToLoad.
 */
package com.velvovik.mediation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ads.AdSize2
import com.velvovik.internal.mediation.AgentsManager
import java.util.concurrent.atomic.AtomicBoolean

public abstract class BannerMediationAgent(
    placementId: String,
    public var refreshable: Boolean,
): MediationAgent(placementId) {

    public constructor(placementId: String) : this(placementId, true)

    public var sizeId: Int = -1
    public var size: AdSize2 = AdSize2.banner
        set(value) {
            field = value
            // The index comes from the fitting size, not the raw one: a size whose fitting size is
            // leaderboard gives 1, and a size that fits none of the three gives -1.
            sizeId = when (value.findFittingSize()) {
                AdSize2.banner -> 0
                AdSize2.leaderboard -> 1
                AdSize2.mediumRectangle -> 2
                else -> -1
            }
        }

    /**
     * Written by setRefreshTimerPause; as an AtomicBoolean it can be set and read from different
     * threads without extra locking.
     */
    internal var refreshPaused: AtomicBoolean = AtomicBoolean(false)

    final override fun initManager(
        manager: AgentsManager,
        cpm: Double,
        netInfo: AdData
    ) {
        super.initManager(manager, cpm, netInfo)
        // Only a non-null size from the manager replaces the default banner, and assigning through
        // the setter also updates sizeId.
        manager.findBannerSize()?.let { size = it }
    }

    public abstract fun getView(): View?

    public override fun isAdCached(): Boolean {
        // A loaded ad with no view is not cached, which makes onRequestSuccess turn the load into
        // failure 1001.
        return super.isAdCached() && getView() != null
    }

    public override fun requestAd() {
        requestMainThread()
    }

    public open fun impressionComplete() {
    }

    public open fun pause() {
    }

    public open fun resume() {
    }

    public override fun showAd(activity: Activity) {
    }

    public override fun onDestroyMainThread(target: Any) {
        if (target is View) {
            (target.parent as? ViewGroup)?.run {
                // Runs only when the target is a View whose parent is a ViewGroup, and it removes
                // this agent's getView() from that parent.
                removeView(getView())
                log("View removed from parent on Destroy")
            }
        }
    }

    public fun createLayoutParams(): ViewGroup.LayoutParams {
        val ctx = context
        // sizeId 0 to 2 maps back to a standard size; -1 falls back to size itself, so a custom
        // size keeps its own dimensions.
        val adSize = when (sizeId) {
            0 -> AdSize2.banner
            1 -> AdSize2.leaderboard
            2 -> AdSize2.mediumRectangle
            else -> size
        }
        return ViewGroup.LayoutParams(adSize.getWidthPx(ctx), adSize.getHeightPx(ctx))
    }

    public fun createAdaptiveLayout(): ViewGroup.LayoutParams {
        val ctx = context
        val width = size.getWidthPx(ctx)
        // Height is capped at 250 dp: a size 300 high on a density 2.0 screen gives (250 * 2 +
        // 0.5).toInt() = 500 px, while heights up to 250 use the size's own pixel height.
        return ViewGroup.LayoutParams(
            width, if (size.height > 250) {
                (250 * ctx.resources.displayMetrics.density + 0.5f).toInt()
            } else {
                size.getHeightPx(ctx)
            }
        )
    }

    public fun createWrapContentParams(): ViewGroup.LayoutParams {
        return createLayoutParams()
    }

    public fun setRefreshTimerPause(paused: Boolean) {
        refreshPaused.set(paused)
    }

    public final override fun showFailed(error: String) {
        // Error 0 with delay -1 takes the worker path of onAdFailedToLoad, so the banner records a
        // load failure instead of calling the content listener's onShowFailed directly.
        onAdFailedToLoad(error, 0, -1)
    }

    public override fun onAdShown() {
    }

    public override fun onAdClosed() {
    }
}
