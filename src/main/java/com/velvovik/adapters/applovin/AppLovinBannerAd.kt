/*
 * Shows AppLovin banner ads for the mediation layer. requestAd asks the ad service for the next
 * ad, by size when placementId is empty and by zone otherwise. adReceived creates one
 * AppLovinAdView on the first ad, then reuses it and renders each later ad into it. pause, resume
 * and disposeAd forward to that view, and disposal destroys it through destroyMainThread, which
 * ends in onDestroyMainThread.
 */
package com.velvovik.adapters.applovin

import android.view.View
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.velvovik.mediation.BannerMediationAgent

class AppLovinBannerAd(zone: String, val sdk: AppLovinSdk) : BannerMediationAgent(zone),
    AppLovinAdClickListener, AppLovinAdLoadListener {

    private var adView: AppLovinAdView? = null

    override fun getView(): View? = adView

    override fun requestAd() {
        if (placementId.isEmpty()) {
            // sizeId 0 maps to BANNER and 1 to LEADER; any other value throws here, outside any
            // try block.
            val size = when (sizeId) {
                0 -> AppLovinAdSize.BANNER
                1 -> AppLovinAdSize.LEADER
                else -> throw Exception("Wrong size")
            }
            sdk.adService.loadNextAd(size, this)
        } else {
            sdk.adService.loadNextAdForZoneId(placementId, this)
        }
    }

    override fun adReceived(ad: AppLovinAd?) {
        // A null ad is reported as a load failure with code 0, and no view is created.
        if (ad == null) {
            onAdFailedToLoad("Ad lost view", 0)
            return
        }
        try {
            var adView = adView
            if (adView == null) {
                // Same mapping as in requestAd, but here an unknown sizeId is caught below and
                // reported as a load failure.
                val size = when (sizeId) {
                    0 -> AppLovinAdSize.BANNER
                    1 -> AppLovinAdSize.LEADER
                    else -> throw Exception("Wrong size")
                }
                // Create Main view
                adView = AppLovinAdView(sdk, size, context)

                // Setting appearance
                adView.setAdClickListener(this)
                adView.layoutParams = createLayoutParams()

                this.adView = adView

                adView.visibility = View.VISIBLE
                // Visibility is read back after being set; if it did not take, the failure is
                // reported with an extra 360000 argument.
                if (adView.visibility != View.VISIBLE) {
                    onAdFailedToLoad("Ad blocked by OS", 0, 360000)
                    return
                }
            }

            adView.renderAd(ad)
            onAdLoaded()
        } catch (e: Throwable) {
            onAdFailedToLoad(e.toString(), 0)
        }
    }

    override fun failedToReceiveAd(errorCode: Int) {
        reportLoadError(errorCode)
    }

    override fun pause() {
        // pause stops the view before the base class, while resume runs the base class first, so
        // the two calls mirror each other.
        adView?.pause()
        super.pause()
    }

    override fun resume() {
        super.resume()
        adView?.resume()
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(adView)
        // Cleared so the next adReceived builds a fresh view.
        adView = null
    }

    override fun onDestroyMainThread(target: Any) {
        super.onDestroyMainThread(target)
        if (target is AppLovinAdView) target.destroy()
    }

}
