/*
 * Loads a Vungle native ad through a banner-style mediation agent. requestAd starts the load with
 * this agent as the listener. A loaded ad is handed on, together with this agent, through a
 * delayed main-thread post. adContent and nativeView hold the result that getView and disposeAd
 * use; they are internal, so code outside this class can set them.
 */
package com.velvovik.adapters.vungle

import android.view.View
import androidx.appcompat.app.u0_2
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.sdk.base.ThreadHelper
import com.vungle.warren.AdConfig
import com.vungle.warren.NativeAd
import com.vungle.warren.NativeAdListener
import com.vungle.warren.error.VungleException

class VungleNativeAdLoader(
    placement: String,
    private val adMarkup: String?
) : BannerMediationAgent(placement), NativeAdListener {

    internal var adContent: VungleNativeAd? = null
    internal var nativeView: View? = null

    override fun getView(): View? = nativeView

    override fun disposeAd() {
        super.disposeAd()
        // The content goes through onDestroyMainThread, which calls its destroyContent.
        destroyMainThread(adContent)
        adContent = null
        nativeView = null
    }

    override fun onAdLeftApplication(placementId: String?) = Unit

    /**
     * Load errors and play errors both use the shared Vungle code mapping.
     */
    override fun onAdLoadError(placementId: String?, e: VungleException?) {
        reportError(e)
    }

    override fun onAdPlayError(placementId: String?, e: VungleException?) {
        reportError(e)
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        // Every target goes to the base implementation, and native content is also released
        // through its own destroyContent.
        if (target is VungleNativeAd) {
            target.destroyContent()
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        // A null ad is reported with the code-only failure 3.
        if (nativeAd == null) {
            onAdFailedToLoad(3)
        } else {
            // Otherwise, the ad and this agent are posted to the main thread after a delay of 10.
            ThreadHelper.postToMainDelayed(
                10,
                u0_2(16, nativeAd, this)
            )
        }
    }

    override fun requestAd() {
        NativeAd(context, placementId)
            .loadAd(AdConfig(), adMarkup, this)
    }
}
