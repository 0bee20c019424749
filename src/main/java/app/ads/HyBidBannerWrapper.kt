/*
 * Presents a HyBid ad view as a banner wrapper with fixed answers. It can always refresh, reports
 * WRAP_CONTENT for width and height, never uses full width, always says its view is available and
 * ignores size-change listeners.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import bannerwrapper.BannerWrapperDefaults
import com.fyber.fairbid.common.banner.BannerWrapper
import net.pubnative.lite.sdk.views.HyBidAdView

class HyBidBannerWrapper(val banAd: HyBidAdView) : BannerWrapper {

    override fun canRefresh() = true

    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) {}

    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getRealBannerView(): View = banAd

    /**
     * Destroys the HyBid view and returns true whatever wasUnused is.
     */
    override fun destroyBanner(wasUnused: Boolean): Boolean {
        banAd.destroy()
        return true
    }

    override fun isUsingFullWidth(): Boolean = false

    override fun isViewAvailable(): Boolean = true

    /**
     * Attach handling is left to the shared defaults.
     */
    override fun onBannerAttachedToView() {
        BannerWrapperDefaults.onBannerAttachedToView(this)
    }
}
