/*
 * Adapts a VungleBanner to the BannerWrapper interface, exposing the banner itself as the view,
 * rendering it when attached and destroying it on request.
 */
package app.ads

import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.vungle.warren.VungleBanner

class VungleBannerWrapper(private val banner: VungleBanner) : BannerWrapper {

    private val height: Int = -2
    private val width: Int = -2

    override fun canRefresh(): Boolean = true

    /**
     * The flag is ignored; the banner is destroyed and true is returned.
     */
    override fun destroyBanner(value: Boolean): Boolean {
        banner?.destroyAd()
        return true
    }

    override fun getAdHeight(): Int = height

    override fun getAdWidth(): Int = width

    override fun getRealBannerView(): View = banner


    override fun isUsingFullWidth(): Boolean = false

    override fun isViewAvailable(): Boolean = banner != null

    override fun onBannerAttachedToView() = banner.renderAd()


    /**
     * Size changes are not reported, because the listener is ignored.
     */
    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener) {}

}
