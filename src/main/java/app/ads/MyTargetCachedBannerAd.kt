/*
 * Holds a MyTarget banner as a cached ad. Show wraps the view, pushes it as a display result onto
 * the display's event stream and returns that display.
 */
package app.ads

import android.content.Context
import cache.BaseCachedAd as CachedBannerAd
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.my.target.ads.MyTargetView

class MyTargetCachedBannerAd(
    instanceId: Int,
    val context: Context,
    val screenUtils: DisplayMetricsHelper,
    val adDisplay: AdDisplay,
) : CachedBannerAd() {
    /**
     * The view is built on first use with its slot set from instanceId, and the same view is
     * reused by every later show.
     */
    val viewLazy: Lazy<MyTargetView> = lazy {
        MyTargetView(context).apply { setSlotId(instanceId) }
    }

    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        Logger.debug("MyTargetCachedBannerAd - onShow() called")
        val myTargetWrapper = MyTargetBannerWrapper(viewLazy.value)
        adDisplay.displayEventStream.sendEvent(
            DisplayResult(myTargetWrapper)
        )
        return adDisplay
    }
}
