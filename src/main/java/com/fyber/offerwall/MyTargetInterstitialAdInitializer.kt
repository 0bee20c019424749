package com.fyber.offerwall

import app.ads.MyTargetCachedInterstitialAd
import com.my.target.ads.InterstitialAd

/** Makes the myTarget interstitial of a slot for its cached ad. */
class MyTargetInterstitialAdInitializer(
    private val slot: Int,
    private val cachedAd: MyTargetCachedInterstitialAd
) : () -> InterstitialAd {
    override fun invoke(): InterstitialAd = InterstitialAd(slot, cachedAd.context)
}
