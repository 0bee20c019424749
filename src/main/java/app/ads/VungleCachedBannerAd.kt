/*
 * A Vungle banner ad that reports clicks on its AdDisplay. On show(), it submits a
 * RewardedShowTask to the UI-thread executor and returns that same AdDisplay.
 */
package app.ads

import app.ui.RewardedShowTask
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.vungle.warren.BannerAdConfig
import java.util.concurrent.ExecutorService

class VungleCachedBannerAd(
    val instanceId: String,
    val bannerAdConfig: BannerAdConfig,
    val handlerExecutorService: ExecutorService,
    override val adDisplay: AdDisplay
) : VungleCachedAd() {
    var pendingState: String? = null

    // Called when the banner is clicked
    override fun d() {
        Logger.debug("VungleCachedBannerAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    /**
     * Always reports itself available, whatever the banner's state.
     */
    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        Logger.debug("VungleCachedBannerAd - show() called")
        
        // The AdDisplay returned is the one passed to the constructor, so every show() call hands
        // back the same object.
        UiThreadExecutor.getInstance().submit(RewardedShowTask(18, this, adDisplay), true)
        return adDisplay
    }
}
