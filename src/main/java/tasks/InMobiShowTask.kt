package tasks

import app.ads.InneractiveBannerWrapper
import app.ads.MarketplaceCachedBannerAd
import com.fyber.fairbid.common.lifecycle.DisplayResult
import ui.CenteredFrameLayout

/**
 * A task the SDK hands to an executor; kind picks what it does with owner. Kind 10 shows an
 * exchange (Marketplace) banner in a container of the foreground activity.
 */
class InMobiShowTask(val owner: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            10 -> {
                val cachedAd = owner as MarketplaceCachedBannerAd
                val unit = cachedAd.listener
                val activity = cachedAd.activityProvider.foregroundActivity
                if (unit == null || activity == null) {
                    cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
                    return
                }
                val container = CenteredFrameLayout(activity)
                val banner = unit.show(container) { cachedAd.adDisplay.clickEventStream.sendEvent(true) }
                cachedAd.adDisplay.displayEventStream.sendEvent(DisplayResult(InneractiveBannerWrapper(banner, container)))
            }
            else -> throw IllegalArgumentException("No task of kind $kind")
        }
    }
}
