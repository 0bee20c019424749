package com.dalnolor.haby.android.util

import com.cleversolutions.ads.AdCallback
import com.cleversolutions.ads.AdStatusHandler

/**
 * Reports a rewarded show (AdsManagerImpl.showRewardedAd) once: true when the ad was watched to
 * the end and closed, false when it was closed early or failed to show.
 */
class RewardedShowCallback(private val onResult: (Boolean) -> Unit) : AdCallback {

    private var completed = false
    private var done = false

    override fun onShown(ad: AdStatusHandler) {
    }

    override fun onShowFailed(message: String) = finish()

    override fun onClicked() {
    }

    override fun onComplete() {
        completed = true
    }

    override fun onClosed() = finish()

    private fun finish() {
        if (done) return
        done = true
        onResult(completed)
    }
}
