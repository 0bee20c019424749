package com.dalnolor.haby.android.util

import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler

/**
 * Continues the app after an interstitial (AdsManagerImpl.showAd): onDismiss runs once, when the ad
 * closes or fails to show.
 */
class AdsShowCallback(private val onDismiss: () -> Unit) : AdCallback {

    private var done = false

    override fun onShown(ad: AdStatusHandler) {
    }

    override fun onShowFailed(message: String) = finish()

    override fun onClicked() {
    }

    override fun onComplete() {
    }

    override fun onClosed() = finish()

    private fun finish() {
        if (done) return
        done = true
        onDismiss()
    }
}
