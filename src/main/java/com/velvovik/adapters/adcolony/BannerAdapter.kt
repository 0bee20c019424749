/*
 * Loads an AdColony banner view for one zone and keeps it for display. requestAd asks the SDK for
 * a view sized from sizeId, passing any ad markup. BannerListener2 then stores the filled view in
 * adView before reporting the load. disposeAd passes that view to destroyMainThread, and the
 * onDestroyMainThread override destroys it.
 */
package com.velvovik.adapters.adcolony

import android.view.View
import com.adcolony.sdk.AdColony
import com.adcolony.sdk.AdColonyAdOptions
import com.adcolony.sdk.AdColonyAdSize
import com.adcolony.sdk.AdColonyAdView
import com.velvovik.mediation.BannerMediationAgent

class BannerAdapter(zone: String, val adMarkup: String?) :
    BannerMediationAgent(zone) {

    val listener = BannerListener2(this)
    var adView: AdColonyAdView? = null

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(adView)
        adView = null
    }

    override fun getView(): View? = adView

    override fun requestAd() {
        // An empty SDK version string counts as the SDK not being ready, so the request fails at
        // once without calling AdColony.
        if (AdColony.getSDKVersion().isEmpty()) {
            onAdFailedToLoad("Not initialized", 0, 5000)
            return
        }
        val options = AdColonyAdOptions().apply {
            adMarkup?.let {
                setOption("adm", it)
            }
        }
        // Any sizeId other than 1 or 2, including 0, falls back to the standard banner size.
        val size = when (sizeId) {
            1 -> AdColonyAdSize.LEADERBOARD
            2 -> AdColonyAdSize.MEDIUM_RECTANGLE
            else -> AdColonyAdSize.BANNER
        }
        AdColony.requestAdView(placementId, listener, size, options)
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is AdColonyAdView) target.destroy()
    }
}
