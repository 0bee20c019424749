/*
 * Wraps a MyTarget interstitial as a mediation agent. requestAd goes through requestMainThread,
 * and onRequestMainThread then destroys the previous ad. It creates a new ad for slotId and loads
 * it from a bid id or with age and gender targeting. The ad counts as cached, and can be shown,
 * only while it exists and its engine is non-null. The listener callbacks go to the agent's
 * clicked, closed, shown, loaded and failed callbacks. disposeAd passes the ad to
 * destroyMainThread and clears the field.
 */
package com.velvovik.adapters.mytarget

import android.app.Activity
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.mediation.MediationAgent
import com.my.target.ads.InterstitialAd
import config.AdsConfig
import com.velvovik.adapters.mytarget.MyTargetBiddingAd as MyTargetBid

internal class MyTargetInterstitialAdapter(
    private val slotId: Int,
    private val bid: MyTargetBid?
) : MediationAgent(slotId.toString()), InterstitialAd.InterstitialAdListener {

    /**
     * Current ad, replaced on each request and null after disposal.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun onRequestMainThread() {
        val previousAd = interstitialAd
        // Destroy errors are only logged, so the new request still goes ahead.
        try {
            previousAd?.destroy()
        } catch (e: Throwable) {
            warning("On destroy error: $e")
        }

        val context = (contextService as ApplicationHolder).getApplication()
        val newAd = InterstitialAd(slotId, context)
        newAd.listener = this
        // Stored before loading, so isAdCached, showAd and disposeAd refer to the new ad; the
        // engine check in those methods decides readiness.
        interstitialAd = newAd

        val bidId = bid?.getBidId()
        // With a bid id, age and gender targeting is skipped.
        if (bidId != null) {
            log("Load with bid: $bidId")
            newAd.loadFromBid(bidId)
        } else {
            val customParams = newAd.customParams
            val userData = AdsConfig.userData
            customParams.setAge(userData.age)
            // Only male (1) and female (2) are passed on, anything else is unknown
            customParams.setGender(
                when (userData.gender) {
                    1 -> 1
                    2 -> 2
                    else -> -1
                }
            )
            newAd.load()
        }
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(interstitialAd)
        interstitialAd = null
    }

    override fun onDestroyMainThread(target: Any) {
        // Only InterstitialAd targets are destroyed, and the base onDestroyMainThread is not
        // called here.
        if (target is InterstitialAd) {
            target.destroy()
        }
    }

    override fun isAdCached(): Boolean {
        // Needs both the base check and a present ad with a non-null engine: for example, base
        // true but engine null gives false.
        if (!super.isAdCached()) return false
        val ad = interstitialAd
        if (ad == null || ad.engine == null) return false
        return true
    }

    override fun requestAd() {
        requestMainThread()
    }

    override fun showAd(activity: Activity) {
        val ad = interstitialAd
        // A missing ad or engine reports not-ready and returns without notifying the bid.
        if (ad == null || ad.engine == null) {
            onAdNotReadyToShow()
            return
        }
        // notifyWin is reached only on the path that goes on to call show.
        bid?.notifyWin()
        ad.show(activity)
    }

    override fun onClick(pInterstitialAd: InterstitialAd) {
        onAdClicked()
    }

    override fun onDismiss(pInterstitialAd: InterstitialAd) {
        onAdClosed()
    }

    override fun onDisplay(pInterstitialAd: InterstitialAd) {
        onAdShown()
    }

    override fun onLoad(pInterstitialAd: InterstitialAd) {
        onAdLoaded()
    }

    override fun onNoAd(s: String, pInterstitialAd: InterstitialAd) {
        // Every no-ad reason is passed on with the fixed code 3.
        onAdFailedToLoad(s, 3)
    }

    override fun onVideoCompleted(pInterstitialAd: InterstitialAd) {
        // ignore
    }
}
