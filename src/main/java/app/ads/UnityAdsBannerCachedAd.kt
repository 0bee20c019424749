/*
 * Wraps a Unity Ads BannerView as a cached ad, and availability depends only on whether bannerView
 * has been assigned. show() sends a DisplayResult wrapping a UnityBannerDisplay, sized with
 * screenUtils, when a view exists, or NOT_READY otherwise. Either way it returns the same
 * adDisplay.
 */
package app.ads

import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.unity3d.services.banners.BannerView
import cache.BaseCachedAd as AdTypeConverter
import java.util.concurrent.ExecutorService

class UnityAdsBannerCachedAd(
    private val placementId: String,
    private val screenUtils: DisplayMetricsHelper,
    private val activityProvider: ActivityProvider,
    private val uiThreadExecutorService: ExecutorService,
    val adDisplay: AdDisplay
) : AdTypeConverter() {

    /**
     * Assigned from outside this class, and null makes isAvailable false.
     */
    var bannerView: BannerView? = null

    override fun isAvailable(): Boolean {
        return bannerView != null
    }

    override fun show(): AdDisplay {
        Logger.debug("UnityAdsBannerCachedAd - show() called")
        bannerView?.apply {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(UnityBannerDisplay(this, screenUtils))
            )
        } ?: adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)

        return adDisplay
    }
}
