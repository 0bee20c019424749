/*
 * Wraps a loaded Mintegral banner view as a BannerWrapper. The container shows the view itself at
 * its laid-out size, and destroying the wrapper releases the view. It also keeps the activity and
 * the activity provider it was built with.
 */
package app.ads

import android.app.Activity
import android.view.View
import com.fyber.fairbid.common.banner.BannerWrapper
import com.fyber.fairbid.internal.ActivityProvider
import com.mbridge.msdk.out.MBBannerView

/** A loaded Mintegral banner as the banner container shows it, over the activity it was shown on. */
class MintegralBannerDisplay(
    val bannerView: MBBannerView,
    val activityProvider: ActivityProvider,
    val activity: Activity
) : BannerWrapper {
    private var sizeChangeListener: BannerWrapper.OnSizeChangeListener? = null

    override fun canRefresh(): Boolean = true

    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) {
        sizeChangeListener = listener
    }

    override fun getAdWidth(): Int = bannerView.width

    override fun getAdHeight(): Int = bannerView.height

    override fun getRealBannerView(): View = bannerView

    /**
     * Releases the Mintegral view without detaching it from any parent, and always returns true.
     */
    override fun destroyBanner(wasUnused: Boolean): Boolean {
        bannerView.release()
        return true
    }

    override fun isUsingFullWidth(): Boolean = false

    override fun isViewAvailable(): Boolean = true
}
