/*
 * Loads one bid-based native ad from the token in the shared ids and serves it through the banner
 * agent's view. onRequestMainThread configures and starts the native handler. A non-empty campaign
 * list is then posted to the main thread with a delay, and an empty one fails the load. disposeAd
 * releases the handler itself only while no content exists; otherwise it passes the content to
 * destroyMainThread, and onDestroyMainThread destroys any MintegralNativeAdData it is given.
 */
package com.velvovik.adapters.mintegral

import android.view.View
import androidx.appcompat.app.u0_2
import com.velvovik.sdk.base.ThreadHelper
import com.velvovik.mediation.BannerMediationAgent
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.Frame
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.NativeListener
import com.mbridge.msdk.out.OnMBMediaViewListener
import kotlinx.coroutines.b0_2

internal class MintegralNativeAd(
    private val bridgeIds: MBridgeIds
) : BannerMediationAgent(bridgeIds.getUnitId()), NativeListener.NativeAdListener,
    OnMBMediaViewListener {

    /**
     * These fields are internal, so other code in this module can read and set them; this class
     * never assigns a non-null adView or nativeAd itself.
     */
    internal var nativeHandler: MBBidNativeHandler? = null
    internal var adView: View? = null
    internal var nativeAd: MintegralNativeAdData? = null

    init {
        isWaitForPayments = true
    }

    override fun getView(): View? {
        return adView
    }

    override fun onRequestMainThread() {
        val properties = MBBidNativeHandler.getNativeProperties(
            bridgeIds.getPlacementId(),
            bridgeIds.getUnitId()
        )
        // Exactly one ad is requested, and video creatives are allowed.
        properties["ad_num"] = 1
        properties["videoSupport"] = true

        val handler = MBBidNativeHandler(properties, context.applicationContext)
        handler.setAdListener(this)
        handler.bidLoad(bridgeIds.getBidToken())
        // The handler is kept so that disposeAd can release it when no content was created.
        nativeHandler = handler
    }

    override fun onDestroyMainThread(content: Any) {
        super.onDestroyMainThread(content)
        if (content is MintegralNativeAdData) {
            content.destroyContent()
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        val handler = nativeHandler
        if (nativeAd == null && handler != null) {
            // No content yet, so the handler is released here.
            handler.setAdListener(null)
            handler.bidRelease()
        }
        // When content exists, its own destroyContent releases the handler it was given.
        destroyMainThread(nativeAd)
        nativeAd = null
        nativeHandler = null
        adView = null
    }

    override fun onAdLoaded(ads: List<Campaign>?, adType: Int) {
        // A null or empty list fails with code 3, and nothing is posted.
        if (ads.isNullOrEmpty()) {
            onAdFailedToLoad(3)
            return
        }

        // The campaigns and this agent are posted to the main thread with a delay of 10.
        ThreadHelper.postToMainDelayed(10, u0_2(15, ads, this))
    }

    override fun onAdLoadError(msg: String?) {
        val error = b0_2.d(msg)
        onAdFailedToLoad(error.message, error.code)
    }

    override fun onAdFramesLoaded(frames: MutableList<Frame>?) {
        // Do nothing
    }

    override fun onLoggingImpression(adType: Int) {
        // Do nothing
    }

    override fun onRedirectionFailed(campaign: Campaign?, msg: String?) {
        // Do nothing
    }

    override fun onVideoAdClicked(campaign: Campaign?) {
        // Do nothing
    }

    override fun onVideoStart() {
        // Do nothing
    }

    override fun onFinishRedirection(campaign: Campaign?, msg: String?) {
        // Do nothing
    }

    override fun onStartRedirection(campaign: Campaign?, msg: String?) {
        // Do nothing
    }

    override fun onEnterFullscreen() {
        // Do nothing
    }

    override fun onExitFullscreen() {
        // Do nothing
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
