/*
 * Receives AdMob callbacks for a native request and forwards them to the owning agent. Failures go
 * through AdMobUtils' error mapping, clicks and paid events are passed on directly, and a loaded
 * ad is handed to the main thread.
 */
package com.velvovik.adapters.admob

import androidx.appcompat.app.u0_2
import com.velvovik.mediation.MediationAgent
import com.velvovik.sdk.base.ThreadHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

internal class AdMobNativeListener(val agent: MediationAgent)
    : AdListener(),
    NativeAd.OnNativeAdLoadedListener,
    OnPaidEventListener {

    override fun onAdFailedToLoad(error: LoadAdError) {
        AdMobUtils.reportLoadError(agent, error)
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Posts the ad and this listener to the main thread after a delay of 10, wrapped by u0_2
        // with argument 11.
        ThreadHelper.postToMainDelayed(10, u0_2(11, nativeAd, this))
    }

    override fun onPaidEvent(value: AdValue) {
        AdMobUtils.reportPaidEvent(agent, value)
    }

    override fun onAdClicked() {
        agent.onAdClicked()
    }
}
