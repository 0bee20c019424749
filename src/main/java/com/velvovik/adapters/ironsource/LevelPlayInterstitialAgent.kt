/*
 * Loads LevelPlay interstitials through the shared fullscreen callbacks. When ironSource reports
 * one ready, it adds impression tracking and then shows it; otherwise it reports the ad as not
 * ready.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

internal class LevelPlayInterstitialAgent(id: String) : LevelPlayFullscreenAgent(id) {

    override fun requestAd() {
        currentAdInfo = null
        IronSource.setLevelPlayInterstitialListener(this)
        IronSource.loadInterstitial()
    }

    override fun showAd(activity: Activity) {
        if (IronSource.isInterstitialReady()) {
            IronSource.addImpressionDataListener(this)
            IronSource.showInterstitial(activity)
        } else {
            onAdNotReadyToShow()
        }
    }
}
