/*
 * Presents an Ogury banner view as a cached banner ad. On the first show, a lazy initializer
 * builds the view from the API wrapper and context. Each show wraps that view in a display result,
 * sends it on the display event stream, and returns the same AdDisplay to the caller.
 */
package app.ads

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import com.fyber.offerwall.ef
import com.ogury.ed.OguryBannerAdView

class OguryCachedInterstitialAd2(
    oguryAPIWrapper: OguryApiWrapper,
    adUnitId: String,
    context: Context,
    adDisplay: AdDisplay
) : BaseCachedAd(adUnitId, context, adDisplay), BannerCachedAd {
    val future = SettableFuture.create<DisplayableFetchResult>()

    /**
     * lazy creates the view on the first show() and reuses that same view on later calls.
     */
    val bannerAd: Lazy<OguryBannerAdView> = lazy(ef.a(oguryAPIWrapper, context))

    override fun show(): AdDisplay {
        adDisplay.displayEventStream.sendEvent(DisplayResult(OguryBannerAdWrapper(bannerAd.value)))
        Logger.debug("OguryCachedInterstitialAd - show() called")
        return adDisplay
    }

    override fun isAvailable(): Boolean {
        // Availability does not depend on the fetch future or on the view.
        return true
    }
}
