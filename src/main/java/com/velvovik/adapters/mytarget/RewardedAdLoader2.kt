/*
 * Loads and shows a rewarded ad for a numeric slot and maps each RewardedAd listener callback onto
 * a MediationAgent event. requestAd goes to onRequestMainThread, which creates the RewardedAd on
 * the application. It loads from bidInfo's bid id when one exists, or otherwise does a plain load
 * with age and gender targeting from AdsConfig. showAd and isAdCached both require the ad's engine
 * to be non-null, and the bid win is reported only when a show actually starts. disposeAd passes
 * the ad to destroyMainThread, which ends in onDestroyMainThread calling destroy.
 */
package com.velvovik.adapters.mytarget

import android.app.Activity
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.mediation.MediationAgent
import com.my.target.ads.Reward
import com.my.target.ads.RewardedAd
import config.AdsConfig
import com.velvovik.adapters.mytarget.MyTargetBiddingAd as MyTargetBid

internal class RewardedAdLoader2(val slotId: Int, val bidInfo: MyTargetBid?) :
    MediationAgent(slotId.toString()), RewardedAd.RewardedAdListener {

    private var rewardedAd: RewardedAd? = null

    override fun requestAd() {
        requestMainThread()
    }

    override fun onRequestMainThread() {
        // The cast throws ClassCastException if contextService is not an ApplicationHolder.
        val application = (contextService as ApplicationHolder).getApplication()
        val ad = RewardedAd(slotId, application).also {
            it.listener = this
            rewardedAd = it
        }

        // The bid path skips the targeting params, and the return prevents a second, plain load.
        bidInfo?.getBidId()?.let { id ->
            log("Load with bid: $id")
            ad.loadFromBid(id)
            return
        }

        ad.customParams.apply {
            setAge(AdsConfig.targeting.age)
            // Any gender value other than 1 or 2 is sent as -1.
            when (AdsConfig.targeting.gender) {
                1 -> setGender(1)
                2 -> setGender(2)
                else -> setGender(-1)
            }
        }
        ad.load()
    }

    override fun isAdCached(): Boolean {
        // The base cached flag is not enough; the ad must also still have an engine.
        return super.isAdCached() && rewardedAd?.engine != null
    }

    override fun showAd(activity: Activity) {
        val ad = rewardedAd
        // A missing ad or engine reports not-ready and leaves the bid win unreported.
        if (ad == null || ad.engine == null) {
            onAdNotReadyToShow()
            return
        }
        bidInfo?.notifyWin()
        ad.show(activity)
    }

    override fun disposeAd() {
        super.disposeAd()
        destroyMainThread(rewardedAd)
        rewardedAd = null
    }

    override fun onDestroyMainThread(target: Any) {
        if (target is RewardedAd) {
            target.destroy()
        }
    }

    /*------------------------------------------------
                Rewarded Ad Listener
    ------------------------------------------------*/
    override fun onClick(rewardedAd: RewardedAd) {
        onAdClicked()
    }

    override fun onDismiss(rewardedAd: RewardedAd) {
        onAdClosed()
    }

    override fun onDisplay(rewardedAd: RewardedAd) {
        onAdShown()
    }

    override fun onLoad(rewardedAd: RewardedAd) {
        onAdLoaded()
    }

    override fun onNoAd(cause: String, rewardedAd: RewardedAd) {
        onAdFailedToLoad(cause, 3)
    }

    /**
     * The Reward contents are not read; every reward callback is reported as completion.
     */
    override fun onReward(reward: Reward, rewardedAd: RewardedAd) {
        onAdCompleted()
    }

}
