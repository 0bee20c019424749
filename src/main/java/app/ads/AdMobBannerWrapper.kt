/*
 * Adapts a Google Mobile Ads AdView to the mediation banner interface, exposing the view, its
 * pixel width and height, and its full-width flag, and destroying it on request.
 */
package app.ads

import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class AdMobBannerWrapper(val adView: AdView) : BannerWrapper {

    override fun onBannerAttachedToView() {
        super.onBannerAttachedToView()
    }

    override fun isViewAvailable(): Boolean = adView != null

    override fun canRefresh(): Boolean = true

    /**
     * A banner with no ad size set reports that it is not full width.
     */
    override fun isUsingFullWidth(): Boolean = adView.adSize?.isFullWidth() ?: false

    override fun destroyBanner(force: Boolean): Boolean {
        // Reports success in every case; the force flag is not consulted.
        adView.destroy()
        return true
    }

    /**
     * Converts the ad size to pixels with the view's context, and returns -2 when the AdView has
     * no size yet.
     */
    override fun getAdWidth(): Int {
        val adSize: AdSize? = adView.adSize
        return adSize?.getWidthInPixels(adView.context) ?: -2
    }

    override fun getAdHeight(): Int {
        val adSize: AdSize? = adView.adSize
        return adSize?.getHeightInPixels(adView.context) ?: -2
    }

    override fun getRealBannerView(): View = adView

    override fun setSizeChangeListener(sizeChangeListener: BannerWrapper.OnSizeChangeListener?) {
    }

}
