/*
 * Wraps an already loaded banner AdView as a cached ad that always reports itself available; show
 * pushes a DisplayResult holding the banner onto the display's event stream and returns that same
 * display.
 */
package app.ads

import com.facebook.ads.AdView
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger

class MetaCachedBannerAd(val bannerAd: AdView,
                         val adDisplay: AdDisplay
) : CachedAdBase(0) {

    override fun isAvailable() = true

    override fun show(): AdDisplay {
        Logger.debug("MetaCachedBannerAd - onShow() called")
        adDisplay.displayEventStream.sendEvent(DisplayResult(MetaAdDisplayData(bannerAd)))
        return adDisplay
    }
}
