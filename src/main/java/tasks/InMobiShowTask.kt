package tasks

import app.ads.CachedInterstitialAd
import app.ads.InneractiveBannerWrapper
import app.ads.MarketplaceCachedBannerAd
import app.ads.PlacementsManager
import com.fyber.fairbid.common.lifecycle.DisplayResult
import ui.CenteredFrameLayout

/**
 * A task the SDK hands to an executor; kind picks what it does with owner. Kind 10 shows an
 * exchange (Marketplace) banner in a container of the foreground activity. Kind 2 hands the
 * networks' state to the test suite's network list again once an adapter's start is known; kind 7
 * refreshes a test-suite placement row once its ad is closed. Kind 14 keeps the
 * adapters of the test suite's placements anew once they have been received again.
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
            2 -> com.fyber.fairbid.internal.e_2.a.b().publishCurrentState()
            7 -> (owner as CachedInterstitialAd).refreshState()
            14 -> {
                val manager = owner as PlacementsManager
                manager.cachedPlacements = manager.adapterPool.adapters.toList()
            }
            else -> throw IllegalArgumentException("No task of kind $kind")
        }
    }
}
