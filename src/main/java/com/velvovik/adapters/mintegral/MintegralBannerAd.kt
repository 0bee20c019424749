/*
 * Loads a bid-based banner from the bid token held in the shared ids and exposes the resulting
 * view to the mediation agent. The view is built on the main thread, sized from the banner size,
 * stored in a field and then loaded. Load callbacks report success or failure, and full-screen
 * callbacks pause or resume the refresh timer. disposeAd passes the view to destroyMainThread and
 * drops the field.
 */
package com.velvovik.adapters.mintegral

import android.view.View
import android.view.ViewGroup
import com.velvovik.mediation.BannerMediationAgent
import com.mbridge.msdk.out.BannerAdListener
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.mbridge.msdk.out.MBridgeIds
import kotlinx.coroutines.b0_2

internal class MintegralBannerAd(
    private val bridgeIds: MBridgeIds,
    private val bannerSize: BannerSize
) : BannerMediationAgent(bridgeIds.getUnitId()), BannerAdListener {

    private var bannerView: MBBannerView? = null

    init {
        isWaitForPayments = true
    }

    override fun getView(): View? {
        return bannerView
    }

    override fun onRequestMainThread() {
        // The view starts out GONE, and nothing in this class makes it visible.
        val nativeView = MBBannerView(context)
        nativeView.visibility = View.GONE

        nativeView.init(bannerSize, bridgeIds.getPlacementId(), bridgeIds.getUnitId())

        // These settings are applied before loadFromBid, so they hold for the load it starts.
        nativeView.setRefreshTime(0)
        nativeView.setAllowShowCloseBtn(false)
        nativeView.setBannerAdListener(this)

        val size = bannerSize
        // The banner size is scaled by density and truncated by toInt: a 320x50 banner at density
        // 2.0 gets 640x100 layout params.
        val density = context.resources.displayMetrics.density
        nativeView.layoutParams = ViewGroup.LayoutParams(
            (size.width * density).toInt(),
            (size.height * density).toInt()
        )
        // The view is stored before loading so that onLoadSuccessed can read the request id from
        // it.
        bannerView = nativeView
        nativeView.loadFromBid(bridgeIds.getBidToken())
    }

    override fun onDestroyMainThread(content: Any) {
        super.onDestroyMainThread(content)
        // Only an MBBannerView is released here; any other content gets only the base cleanup.
        if (content is MBBannerView) {
            content.release()
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(bannerView)
        bannerView = null
    }

    override fun onLoadSuccessed(ids: MBridgeIds?) {
        // The request id becomes the creative identifier before the load is reported.
        creativeIdentifier = bannerView?.requestId
        onAdLoaded()
    }

    override fun onLoadFailed(ids: MBridgeIds?, msg: String?) {
        val error = b0_2.d(msg)
        onAdFailedToLoad(error.message, error.code)
    }

    override fun onLogImpression(ids: MBridgeIds?) {
        // Do nothing
    }

    override fun onClick(ids: MBridgeIds?) {
        // Do nothing
    }

    override fun showFullScreen(ids: MBridgeIds?) {
        // Refresh stays paused while the full-screen view is open and is resumed in
        // closeFullScreen.
        setRefreshTimerPause(true)
    }

    override fun closeFullScreen(ids: MBridgeIds?) {
        setRefreshTimerPause(false)
    }

    override fun onCloseBanner(ids: MBridgeIds?) {
        // Do nothing
    }

    override fun onLeaveApp(ids: MBridgeIds?) {
        // Do nothing
    }
}
