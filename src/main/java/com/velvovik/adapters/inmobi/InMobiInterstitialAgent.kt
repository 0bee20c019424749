/*
 * Wraps one InMobi interstitial for a placement, created lazily with privacy extras and kept until
 * disposeAd clears it. preload and onRequestMainThread share that instance: a bidding flow
 * preloads first and the later request finishes it, while a plain request does a full load. showAd
 * plays it only when InMobi reports it ready.
 */
package com.velvovik.adapters.inmobi

import android.app.Activity
import android.content.Context
import com.velvovik.mediation.MediationAgent
import com.inmobi.ads.InMobiInterstitial

internal class InMobiInterstitialAgent(
    private val inMobiPlacementId: Long,
    bidding: InMobiBidding?
) : MediationAgent(inMobiPlacementId.toString()), PreloadableAgent {

    private val listener = InterstitialEventListener(this, bidding)
    private var interstitial: InMobiInterstitial? = null

    init {
        isShowWithoutNetwork = false
    }

    override fun disposeAd() {
        super.disposeAd()
        interstitial = null
    }

    override fun preload(context: Context, bidding: InMobiBidding) {
        var interstitial = this.interstitial
        if (interstitial == null) {
            // A context that is not an Activity falls back to findActivity().
            val activity = context as? Activity ?: findActivity()
            interstitial = InMobiInterstitial(activity, inMobiPlacementId, listener)
            interstitial.setExtras(InMobiUtils.buildPrivacyExtras(privacySettings))
            this.interstitial = interstitial
        }
        interstitial.preloadManager.preload()
    }

    override fun isAdCached(): Boolean {
        // Cached also requires an interstitial instance, so this is false after disposeAd.
        return super.isAdCached() && interstitial != null
    }

    override fun onRequestMainThread() {
        var interstitial = this.interstitial
        if (interstitial == null) {
            val activity = findActivity()
            interstitial = InMobiInterstitial(activity, inMobiPlacementId, listener)
            interstitial.setExtras(InMobiUtils.buildPrivacyExtras(privacySettings))
            this.interstitial = interstitial
        }
        // With no ad held by the listener, a full load() runs; otherwise the preload manager's
        // load() completes the earlier preload().
        if (listener.ad == null) {
            interstitial.load()
        } else {
            interstitial.preloadManager.load()
        }
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun showAd(activity: Activity) {
        val interstitial = interstitial
        if (interstitial != null && interstitial.isReady) {
            interstitial.show()
        } else {
            onAdNotReadyToShow()
        }
    }
}
