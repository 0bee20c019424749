/*
 * Forwards the banner view's load, click and failure events to its AdMobBanner, storing the
 * response id as creative identifier before signalling the load.
 */
package com.velvovik.adapters.admob

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal class AdMobBannerListener(val banner: AdMobBanner) : AdListener() {

    override fun onAdLoaded() {
        banner.creativeIdentifier = banner.bannerView?.responseInfo?.responseId
        banner.onAdLoaded()
    }

    override fun onAdClicked() {
        banner.onAdClicked()
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        AdMobUtils.reportLoadError(banner, p0)
    }
}
