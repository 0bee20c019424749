/*
 * Lets the SDK attach a listener of its own per ad type beside the app's callbacks. forward
 * returns a proxy that runs each call on the app's callbacks first, on the caller's thread, and
 * then posts the same call to the matching listener on the main thread. The references can be set
 * or cleared from any thread, and each forward call reads the current one once.
 */
package com.fyber.fairbid.internal

import android.os.Handler
import android.os.Looper
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import com.fyber.fairbid.ads.rewarded.RewardedListener
import com.fyber.fairbid.mediation.MediationManager
import java.util.concurrent.atomic.AtomicReference

/**
 * The SDK's own listeners of interstitial, rewarded and banner placements (the test suite's screens set
 * them), told on the main thread of what the app's listener of that ad type hears.
 */
class PublisherListeners {
    val interstitialListener = AtomicReference<InterstitialListener?>()
    val rewardedListener = AtomicReference<RewardedListener?>()
    val bannerListener = AtomicReference<BannerListener?>()

    /**
     * Bound to the main looper, so posted calls run on the UI thread whatever thread raised the
     * event.
     */
    private val mainThread = Handler(Looper.getMainLooper())

    /** The app's callbacks of the ad type, with this holder's listener of that type told too. */
    fun forward(adType: Constants.AdType, callbacks: MediationManager.Callbacks?): MediationManager.Callbacks? {
        // Wraps the stored listener in its ad class's ListenerCallbacks to get a Callbacks; a
        // listener set after this call only reaches later forward calls.
        val listener = when (adType) {
            Constants.AdType.INTERSTITIAL -> interstitialListener.get()?.let { Interstitial.ListenerCallbacks(it) }
            Constants.AdType.REWARDED -> rewardedListener.get()?.let { Rewarded.ListenerCallbacks(it) }
            Constants.AdType.BANNER -> bannerListener.get()?.let { Banner.ListenerCallbacks(it) }
            else -> null
        } ?: return callbacks
        return object : MediationManager.Callbacks {
            private fun tell(call: (MediationManager.Callbacks) -> Unit) {
                // Null app callbacks are skipped, leaving only the posted listener call.
                callbacks?.let(call)
                mainThread.post { call(listener) }
            }

            override fun onRequestStart(placementId: String) = tell { it.onRequestStart(placementId) }
            override fun onAvailable(placementId: String) = tell { it.onAvailable(placementId) }
            override fun onUnavailable(placementId: String) = tell { it.onUnavailable(placementId) }
            override fun onShow(placementId: String, impressionData: ImpressionData?) = tell { it.onShow(placementId, impressionData) }
            override fun onShowFailure(placementId: String, impressionData: ImpressionData?) = tell { it.onShowFailure(placementId, impressionData) }
            override fun onClick(placementId: String) = tell { it.onClick(placementId) }
            override fun onHide(placementId: String) = tell { it.onHide(placementId) }
            override fun onCompletion(placementId: String, userRewarded: Boolean) = tell { it.onCompletion(placementId, userRewarded) }
        }
    }
}
