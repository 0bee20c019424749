/*
 * Wraps a loaded InMobi banner and the frame that holds it as a BannerWrapper. The container gets
 * the frame as the view and takes its size from it, and destroying the wrapper releases both.
 */
package app.ads

import android.view.View
import android.widget.FrameLayout
import com.fyber.fairbid.common.banner.BannerWrapper
import com.inmobi.ads.InMobiBanner

/** A loaded InMobi banner in its frame, as the second SDK's banner container shows it. */
class InMobiBannerDisplay(val banner: InMobiBanner, val frame: FrameLayout) : BannerWrapper {
    private var sizeChangeListener: BannerWrapper.OnSizeChangeListener? = null

    override fun canRefresh(): Boolean = true

    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) {
        sizeChangeListener = listener
    }

    /**
     * Width and height come from the frame's current layout, so they are 0 until the frame has
     * been measured.
     */
    override fun getAdWidth(): Int = frame.width

    override fun getAdHeight(): Int = frame.height

    override fun getRealBannerView(): View = frame

    /**
     * Destroys the InMobi banner before emptying the frame, and always returns true.
     */
    override fun destroyBanner(wasUnused: Boolean): Boolean {
        banner.destroy()
        frame.removeAllViews()
        return true
    }

    override fun isUsingFullWidth(): Boolean = false

    override fun isViewAvailable(): Boolean = true
}
