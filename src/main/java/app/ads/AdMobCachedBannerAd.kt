/*
 * Wraps an AdMob AdView as a cached banner whose lifecycle callbacks feed the shared AdDisplay.
 * The view is built lazily on the first read of adView. That read happens either when show() wraps
 * the view in an AdMobBannerWrapper and publishes a DisplayResult, or when a show error destroys
 * it. Clicks go to the click event stream and billable impressions set the billable impression
 * listener. The fetch error, load, close and impression callbacks only log.
 */
package app.ads

import android.app.Activity
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.offerwall.BannerAdViewCreator
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import java.util.concurrent.ExecutorService

class AdMobCachedBannerAd(
    networkInstanceId: String,
    val activity: Activity,
    val bannerOptions: InternalBannerOptions?,
    val screenUtils: DisplayMetricsHelper,
    val uiExecutor: ExecutorService,
    val adDisplay: AdDisplay
) : AdMobCachedAdBase<AdMobCachedBannerAd>() {

    /**
     * Created on first read by BannerAdViewCreator, which receives this ad and the network
     * instance id; later reads return the same view.
     */
    val adView: AdView by lazy(BannerAdViewCreator(this, networkInstanceId))

    override fun markBillableImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onFetchError(error: AdError) {
        Logger.debug("AdMobCachedBannerAd - onFetchError() triggered - ${error.code} - ${error.message}.")
    }

    override fun onLoad(ad: AdMobCachedBannerAd) {
        Logger.debug("AdMobCachedBannerAd - onLoad() triggered")
    }

    override fun onClick() {
        Logger.debug("AdMobCachedBannerAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("AdMobCachedBannerAd - onClose() triggered")
    }

    override fun onImpression() {
        Logger.debug("AdMobCachedBannerAd - onImpression() triggered")
    }

    override fun onShowError(error: AdError) {
        Logger.debug("AdMobCachedBannerAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // If nothing has read adView yet, this read builds the view first and then destroys it.
        adView.destroy()
    }

    /**
     * Reports available whatever the load state.
     */
    override fun isAvailable() = true

    override fun show(): AdDisplay {
        Logger.debug("AdMobCachedBannerAd - onShow() called")
        val bannerWrapper = AdMobBannerWrapper(adView)
        val displayResult = DisplayResult(bannerWrapper)
        // Observers of the display event stream receive the wrapped view, and the caller gets
        // adDisplay back straight away.
        adDisplay.displayEventStream.sendEvent(displayResult)
        return adDisplay
    }

}
