/*
 * Banner mediation agent that builds an InMobiBanner inside a FrameLayout and attaches a
 * BannerEventListener in agent mode. It loads that banner on the main thread. When a bidding
 * object was given, loading goes through the banner's preload manager, which pairs with preload();
 * otherwise it uses a plain load. Disposal passes the banner to main-thread destruction and drops
 * both view references.
 */
package com.velvovik.adapters.inmobi

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.velvovik.mediation.BannerMediationAgent
import com.inmobi.ads.InMobiBanner

internal class InMobiBannerAgent(
    private val inMobiPlacementId: Long,
    ad: InMobiBidding?
) : BannerMediationAgent(inMobiPlacementId.toString()), InMobiAdDelegate {

    /**
     * Created once per agent and attached to every banner this agent creates.
     */
    private val listener = BannerEventListener(this, ad)
    private var banner: InMobiBanner? = null
    private var bannerFrame: FrameLayout? = null

    override fun getView(): View? = bannerFrame

    override fun onRequestMainThread() {
        // Reuses the current banner and creates one only when none exists yet.
        val banner = this.banner ?: createBanner(context.applicationContext)

        val bidding = listener.ad
        // The bidding case finishes a preload through the preload manager; the non-bidding case
        // requests a fresh ad.
        if (bidding is InMobiBidding) {
            banner.preloadManager.load()
        } else {
            banner.load()
        }
    }

    override fun preload(context: Context, bidding: InMobiBidding) {
        val banner = this.banner ?: createBanner(context.applicationContext)
        banner.preloadManager.preload()
    }

    override fun disposeAd() {
        super.disposeAd()
        // The banner is destroyed on the main thread, through onDestroyMainThread.
        destroyMainThread(banner)
        // Both references are cleared after the banner is handed off, so getView returns null from
        // then on.
        bannerFrame = null
        banner = null
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        // Only InMobiBanner targets are destroyed here.
        if (target is InMobiBanner) target.destroy()
    }

    fun createBanner(context: Context): InMobiBanner {
        // Any earlier banner is destroyed first; an error from that is only logged, so creating
        // the new banner still proceeds.
        try {
            banner?.destroy()
        } catch (e: Throwable) {
            warning("Destroy error: $e")
        }

        val banner = InMobiBanner(context, inMobiPlacementId)
        banner.setExtras(InMobiUtils.buildPrivacyExtras(privacySettings))
        // With auto refresh off, a new ad appears only through an explicit load or preload call.
        banner.setEnableAutoRefresh(false)
        banner.setAnimationType(InMobiBanner.AnimationType.ANIMATION_OFF)
        banner.setListener(listener)

        val layoutParams = createLayoutParams()

        // The banner gets plain FrameLayout params with the computed width and height, while the
        // frame keeps the original params object.
        banner.layoutParams = FrameLayout.LayoutParams(
            layoutParams.width,
            layoutParams.height
        )

        val bannerFrame = FrameLayout(context.applicationContext)
        bannerFrame.layoutParams = layoutParams
        bannerFrame.addView(banner)

        this.banner = banner
        this.bannerFrame = bannerFrame

        return banner
    }

}
