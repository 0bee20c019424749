/*
 * Wraps an InMobi banner as a cached ad whose banner, frame and listener are assigned from outside
 * after construction. Showing the ad sends one DisplayResult on the adDisplay event stream and
 * returns that same AdDisplay for the caller to observe. The result carries the banner and its
 * frame when a banner is set, and a NOT_READY internal error otherwise.
 */
package app.ads

import android.content.Context
import android.widget.FrameLayout
import com.velvovik.adapters.inmobi.a
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.CachedAd
import com.inmobi.ads.InMobiBanner

/**
 * A CachedAd created to wrap an InMobiBanner.
 */
class InMobiCachedBannerAd(
    val requestId: Long,
    val context: Context,
    val screenUtils: DisplayMetricsHelper,
    val cpraExtra: LinkedHashMap<*, *>,
    val adDisplay: AdDisplay
) : CachedAd {
    var banner: InMobiBanner? = null
    /**
     * Must be assigned before show() runs with a non-null banner; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bannerFrame: FrameLayout
    var listener: a? = null

    val fetchFuture: SettableFuture<CachedAd?> = SettableFuture.create()

    /**
     * Reports availability without checking whether a banner has been set.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    override fun show(): AdDisplay {
        Logger.debug("InMobiCachedBannerAd - onShow() called")
        // Reading the mutable property once into a local keeps the null check and the use on the
        // same value.
        val theBanner = banner
        if (null != theBanner) {
            val banner = InMobiBannerDisplay(theBanner, bannerFrame)
            adDisplay.displayEventStream.sendEvent(DisplayResult(banner))
        } else {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(
                        DisplayResult.ErrorType.NOT_READY,
                        "Error when showing",
                        RequestFailure.INTERNAL
                    )
                )
            )
        }
        return adDisplay
    }
}
