/*
 * Holds one Mintegral banner unit and reports each show attempt on its AdDisplay stream. A show
 * succeeds only when a banner view has been set and a foreground activity exists; otherwise a
 * NOT_READY error is sent.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.fyber.fairbid.mediation.abstr.CachedAd as AdTypeConverter
import app.ads.DisplayMetricsHelper as ScreenUtils
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView

class CachedBannerAd(
    val unitId: String,
    val context: Context,
    val activityProvider: ActivityProvider,
    val screenUtils: ScreenUtils,
    val metadataProvider: MintegralInterceptor,
    val adDisplay: AdDisplay
) : AdTypeConverter {
    lateinit var bannerFrame: FrameLayout
    /**
     * Null until a view is assigned; AdEventHandler.onLoadFailed releases it when set.
     */
    var bannerView: MBBannerView? = null
    /**
     * Picks size code 3 or 4 from screenUtils.isEnabled(), passing 0 for both dimensions.
     */
    val bannerSize: BannerSize = BannerSize(if (screenUtils.isEnabled()) 3 else 4, 0, 0)

    /**
     * Reports available for every call, whether or not bannerView is set.
     */
    override fun isAvailable(): Boolean = true

    /**
     * Sends exactly one DisplayResult per call and returns the same adDisplay in both cases, so
     * callers read the outcome from its stream.
     */
    override fun show(): AdDisplay {
        Logger.debug("MintegralCachedBannerAd - show() called")
        val bannerInstance = bannerView
        val foreground: Activity? = activityProvider.getForegroundActivity()
        val shown: Unit? = if (bannerInstance != null && foreground != null) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    MintegralBannerDisplay(
                        bannerInstance,
                        activityProvider,
                        foreground
                    )
                )
            )
            Unit
        } else {
            null
        }
        if (shown == null) {
            adDisplay.displayEventStream.sendEvent(
                DisplayResult(
                    DisplayResult.Error(DisplayResult.ErrorType.NOT_READY, "Error when showing", RequestFailure.INTERNAL)
                )
            )
        }

        return adDisplay
    }
}
