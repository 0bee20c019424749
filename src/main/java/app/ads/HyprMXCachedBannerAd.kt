/*
 * Wraps a HyprMX banner as a cached ad. loadAd builds the banner view, attaches a listener and a
 * holder, then starts loading. show removes the ad from the shared cache and posts a show task on
 * the UI executor, returning the same AdDisplay it was given.
 */
package app.ads

import android.app.Activity
import app.cache.BaseCachedAd
import app.hyprmx.HyprMXBannerViewFactory
import app.ui.RewardedShowTask
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.hyprmx.android.sdk.banner.HyprMXBannerSize
import java.util.concurrent.ExecutorService

internal class HyprMXCachedBannerAd(
        private val hyprMXWrapper: HyprMXWrapper,
        private val activity: Activity,
        fetchFuture: SettableFuture<Boolean>,
        private val placementName: String,
        private val uiThreadExecutorService: ExecutorService,
        private val screenUtils: ScreenUtils,
        private val hyprMXBannerViewFactory: HyprMXBannerViewFactory,
        private val adDisplay: AdDisplay
) : BaseCachedAd() {

    private val adsCache: HyprMXAdsCache = HyprMXAdsCache
    var bannerHolder: HyprMXBannerHolder? = null

    companion object {
        @JvmStatic
        fun loadAd(cachedBannerAd: HyprMXCachedBannerAd) {
            val placement = cachedBannerAd.hyprMXWrapper.getPlacement(cachedBannerAd.placementName)

            val isTablet = cachedBannerAd.screenUtils.isTablet()
            // Size depends only on device class: tablets get 728x90 and other devices 320x50.
            val size = if (isTablet) HyprMXBannerSize.HyprMXAdSizeCustom(728, 90)
            else HyprMXBannerSize.HyprMXAdSizeCustom(320, 50)
            val hyprMXBannerView = cachedBannerAd.hyprMXBannerViewFactory
                    .create(cachedBannerAd.activity, cachedBannerAd.placementName, size)
            hyprMXBannerView.setListener(HyprMXBannerListenerStub(cachedBannerAd, placement))
            // bannerHolder stays null until this static loader runs.
            cachedBannerAd.bannerHolder = HyprMXBannerHolder(hyprMXBannerView)

            hyprMXBannerView.loadAd()
        }
    }

    /**
     * Reports availability unconditionally, whether or not loading has finished.
     */
    override fun isAvailable() = true

    override fun show(): AdDisplay {
        Logger.debug("HyprMXCachedBannerAd - show() triggered")
        // Removed from the cache before showing, so a later lookup by this placement name no
        // longer finds this ad.
        adsCache.cachedAds.remove(placementName)
        uiThreadExecutorService.execute(RewardedShowTask(24, this, adDisplay))
        return adDisplay
    }
}
