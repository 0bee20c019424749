/*
 * Handles an interstitial load: on success it stores the ad and response id in the owner before
 * onAdLoaded, so showAd finds it. Failures go to reportLoadError.
 */
package com.velvovik.adapters.admob

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

internal class AdMobInterstitialLoadCallback(val owner: AdMobInterstitial) : InterstitialAdLoadCallback() {

    override fun onAdLoaded(p0: InterstitialAd) {
        owner.interstitialAd = p0
        owner.creativeIdentifier = p0.responseInfo.responseId
        owner.onAdLoaded()
    }

    override fun onAdFailedToLoad(p0: LoadAdError) {
        AdMobUtils.reportLoadError(owner, p0)
    }
}
