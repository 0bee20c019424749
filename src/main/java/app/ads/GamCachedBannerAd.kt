/*
 * Holds a loaded GAM banner and hands it out for display. The AdView is created lazily through
 * BannerAdViewCreatorAlt on first use. show() wraps the view and pushes it to the AdDisplay, whose
 * click stream and billable-impression listener the later callbacks feed. The load, impression and
 * close callbacks only log.
 */
package app.ads

import android.app.Activity
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.offerwall.BannerAdViewCreatorAlt
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdView
import java.util.concurrent.ExecutorService
import app.ads.AdMobBannerWrapper as AdViewWrapper
import app.ads.AdMobCachedAdBase as CachedAd2

class GamCachedBannerAd(
    networkInstanceId: String,
    val activity: Activity,
    val bannerOptions: InternalBannerOptions?,
    val screenUtils: DisplayMetricsHelper,
    private val uiExecutor: ExecutorService,
    private val adDisplay: AdDisplay
) : CachedAd2<GamCachedBannerAd>() {


    /**
     * Built on first access, in show() or onShowError, not when the object is constructed.
     */
    private val adView: AdView by lazy (BannerAdViewCreatorAlt(this, networkInstanceId))

    override fun onLoad(ad: GamCachedBannerAd) {
        Logger.debug("GAMCachedBannerAd - onLoad() triggered")
    }

    override fun onFetchError(adError: AdError) {
        Logger.debug("GAMCachedBannerAd - onFetchError() triggered - ${adError.code} - ${adError.message}.")
    }
    
    /**
     * Reports availability unconditionally, whatever the load or fetch-error callbacks have seen.
     */
    override fun isAvailable(): Boolean {
        return true
    }

    /**
     * Each call wraps the same lazily built view in a new wrapper and emits another DisplayResult
     * on the one stream. It returns the AdDisplay given at construction, so the caller observes
     * the later click and billable events there.
     */
    override fun show(): AdDisplay {
        Logger.debug("GAMCachedBannerAd - onShow() called")
        val content = AdViewWrapper(this.adView)
        this.adDisplay.displayEventStream.sendEvent(DisplayResult(content))
        return this.adDisplay
    }


    override fun onClick() {
        Logger.debug("GAMCachedBannerAd - onClick() triggered")
        this.adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onImpression() {
        Logger.debug("GAMCachedBannerAd - onImpression() triggered")
    }

    override fun onShowError(adError: AdError) {
        Logger.debug("GAMCachedBannerAd - onShowError() triggered - ${adError.code} - ${adError.message}.")
        adView.destroy()
    }

    override fun onClose() {
        Logger.debug("GAMCachedBannerAd - onClose() triggered")
    }

    override fun onBillableImpression() {
        // Only this callback sets the billable-impression flag; onImpression just logs.
        adDisplay.billableImpressionListener.set(true)
    }

}
