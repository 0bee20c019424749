/*
 * Loads a native promo ad for a numeric slot and gives it to the mediation layer as a banner view.
 * onRequestMainThread builds a NativeAd with this object as its listener, then loads it from the
 * bid id when bidInfo supplies one, or with a plain load otherwise. After a short delay on the
 * main thread, onLoad wraps the banner in NativePromoAdWrapper and builds adView from it; failures
 * and clicks go to the base agent. disposeAd clears the shared fields, so later callbacks from the
 * old NativeAd are ignored, and hands the wrapper to destroyMainThread, which unregisters it in
 * onDestroyMainThread.
 */
package com.velvovik.adapters.mytarget

import android.view.View
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.sdk.base.ThreadHelper
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import com.velvovik.adapters.mytarget.MyTargetBiddingAd as MyTargetBid

internal class NativeAdLoader2(val slotId: Int, val bidInfo: MyTargetBid?) :
    BannerMediationAgent(slotId.toString()), NativeAd.NativeAdListener {

    private var nativeAd: NativeAd? = null
    private var nativeContent: NativePromoAdWrapper? = null
    private var adView: View? = null

    override fun getView(): View? = adView

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(nativeContent)
        nativeContent = null
        adView = null
        nativeAd = null
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is NativePromoAdWrapper) {
            target.destroyContent()
        }
    }

    public override fun onRequestMainThread() {
        val ad = NativeAd(slotId, context)
        ad.setListener(this)
        ad.setAdChoicesPlacement(5)
        ad.setCachePolicy(if (sizeId == 2) 0 else 1)
        nativeAd = ad
        // The early return keeps a bid-based request from also running a plain load, so each
        // request issues exactly one of loadFromBid or load.
        bidInfo?.getBidId()?.let { id ->
            nativeAd?.loadFromBid(id)
            return
        }
        nativeAd?.load()
    }

    override fun resume() {
        super.resume()
        // The bid is reported as won when the agent resumes, not when the ad loads.
        bidInfo?.notifyWin()
    }

    /*-----------------------------------------------
                 Native Ad Listener
    -----------------------------------------------*/

    //Fires after the ad has been loaded.
    override fun onLoad(nativePromoBanner: NativePromoBanner, nativeAd: NativeAd) {
        // Callbacks from any NativeAd other than the current one are dropped, whether they come
        // from an earlier request or arrive after disposeAd set the field to null.
        if (nativeAd != this.nativeAd) return
        ThreadHelper.postToMainDelayed(10) {
            // Checked again inside the delayed block because disposeAd or a new request may run
            // during the 10 ms wait.
            if (nativeAd != this.nativeAd) return@postToMainDelayed
            nativeContent = NativePromoAdWrapper(nativeAd, nativePromoBanner, context)
            adView = nativeContent!!.createAdView(this, size)
        }
    }

    //Fires if loading failed with the error cause.
    override fun onNoAd(cause: String, nativeAd: NativeAd) {
        // Same staleness check as onLoad, so only the current ad's failure is reported.
        if (nativeAd == this.nativeAd) onAdFailedToLoad(cause, 3)
    }

    //Fires when the ad has been shown.
    override fun onShow(nativeAd: NativeAd) {}

    //Fires once the ad has been clicked.
    override fun onClick(nativeAd: NativeAd) {
        onAdClicked()
    }

    override fun onVideoComplete(nativeAd: NativeAd) {}
    override fun onVideoPause(nativeAd: NativeAd) {}
    override fun onVideoPlay(nativeAd: NativeAd) {}

    companion object {
        private const val DEFAULT_SLOT = 0
    }

}
