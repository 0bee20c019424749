/*
 * Loads LevelPlay rewarded videos through the shared fullscreen callbacks. When ironSource reports
 * one available, it adds impression tracking and then shows it; otherwise it reports the ad as not
 * ready.
 */
package com.velvovik.adapters.ironsource

import android.app.Activity
import com.ironsource.mediationsdk.IronSource

internal class LevelPlayRewardedAgent(id: String) : LevelPlayFullscreenAgent(id) {

    override fun requestAd() {
        currentAdInfo = null
        IronSource.setLevelPlayRewardedVideoManualListener(this)
        IronSource.loadRewardedVideo()
    }

    override fun showAd(activity: Activity) {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.addImpressionDataListener(this)
            IronSource.showRewardedVideo(activity)
        } else {
            onAdNotReadyToShow()
        }
    }
}
