/*
 * Adapts an Inneractive banner adapter to the BannerWrapper interface. Sizes come from its
 * controller, and the view handed out is the centering container. Destruction unbinds the
 * container and destroys the ad spot, and attach events go to BannerAttachHandler.
 */
package app.ads

import android.view.View
import app.banner.BannerAdapter
import app.common.BannerAttachHandler
import ui.CenteredFrameLayout
import app.ui.InneractiveBanner
import com.fyber.fairbid.common.banner.BannerWrapper

class InneractiveBannerWrapper(val adapterBanner: BannerAdapter?, val bannerContainerView: CenteredFrameLayout) : BannerWrapper {
    
    override fun getAdHeight(): Int {
        // Each cast to InneractiveBanner? needs adapterBanner to be null or of that type, or it
        // throws ClassCastException. A null adapter or a null controller gives a height of 0.
        val bannerHeight = (adapterBanner as InneractiveBanner?)?.let {
            it.controller?.adContentHeight
        } ?: 0
        return bannerHeight
    }

    
    override fun getAdWidth(): Int {
        val bannerWidth = (adapterBanner as InneractiveBanner?)?.let {
            // The width is -1 whenever a controller exists and 0 otherwise, so this never returns
            // a real pixel width.
            it.controller?.let { -1 }
        } ?: 0
        return bannerWidth
    }

    
    override fun getRealBannerView(): View = bannerContainerView

    
    override fun isUsingFullWidth(): Boolean = true

    private var sizeChangeListener: BannerWrapper.OnSizeChangeListener? = null

    
    override fun setSizeChangeListener(listener: BannerWrapper.OnSizeChangeListener?) {
        this.sizeChangeListener = listener
    }

    
    override fun isViewAvailable(): Boolean = adapterBanner != null

    
    override fun canRefresh(): Boolean =
        (adapterBanner as InneractiveBanner?)?.let { !it.refreshBlocked && it.controller.canRefreshAd() } ?: false

    override fun destroyBanner(isCompleting: Boolean): Boolean {
        (adapterBanner as InneractiveBanner?)?.apply {
            controller?.apply {
                val currentBanner = containerView
                if (null != currentBanner) {
                    unbindView(currentBanner)
                }
                adSpot?.destroy()
            }
        }

        // Returns true even when there was no adapter or controller to destroy.
        return true
    }

    
    override fun onBannerAttachedToView() {
        BannerAttachHandler.onAttached(this)
    }
}
