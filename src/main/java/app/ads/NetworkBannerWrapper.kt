package app.ads

import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.common.banner.BannerWrapper

/**
 * A network's loaded banner view as the banner container shows it, at the view's own size;
 * destroying it runs [destroy].
 */
open class NetworkBannerWrapper(private val view: View, private val destroy: () -> Unit) : BannerWrapper {

    override fun canRefresh() = true

    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) {}

    override fun getAdWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getAdHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun getRealBannerView(): View = view

    override fun destroyBanner(wasUnused: Boolean): Boolean {
        destroy()
        return true
    }

    override fun isUsingFullWidth(): Boolean = false

    override fun isViewAvailable(): Boolean = true
}
