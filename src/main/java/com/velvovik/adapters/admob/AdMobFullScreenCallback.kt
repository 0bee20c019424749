/*
 * One callback object carries Google Mobile Ads full-screen, reward and paid events to one of five
 * target types. Each constructor sets a kind code together with its target, and every event
 * switches on kind and casts target back to the matching type. Agents and cached ads map the same
 * event differently: for an agent, onAdImpression means shown. For cached ads, it is the billable
 * impression, and onAdShowedFullScreenContent gives the plain impression.
 */
package com.velvovik.adapters.admob

import app.ads.AdMobCachedInterstitialAd
import app.ads.AdMobCachedRewardedAd
import app.ads.CachedAdBase
import app.ads.GAMCachedRewardedAd
import app.ads.GamCachedInterstitialAd as GamCachedAd
import app.ads.GamCachedInterstitialAd
import com.velvovik.mediation.MediationAgent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

internal class AdMobFullScreenCallback : FullScreenContentCallback, OnPaidEventListener,
    OnUserEarnedRewardListener {

    /**
     * Set by the constructors: 0 mediation agent, 1 AdMob interstitial, 2 GAM interstitial, 3
     * AdMob rewarded, 4 GAM rewarded.
     */
    val kind: Int
    val target: Any

    constructor(agent: MediationAgent) {
        kind = 0
        target = agent
    }

    constructor(cachedAd: GamCachedInterstitialAd) {
        kind = 2
        target = cachedAd
    }

    constructor(cachedAd: AdMobCachedInterstitialAd) {
        kind = 1
        target = cachedAd
    }

    constructor(rewardedVideoAd: GAMCachedRewardedAd) {
        kind = 4
        target = rewardedVideoAd
    }

    constructor(rewardedVideoAd: AdMobCachedRewardedAd) {
        kind = 3
        target = rewardedVideoAd
    }

    override fun onAdClicked() {
        // In each switch the else branch stands for kind 4.
        when (kind) {
            0 -> (target as MediationAgent).onAdClicked()
            // Kind 1 is cast to CachedAdBase rather than to AdMobCachedInterstitialAd.
            1 -> (target as CachedAdBase).onClick()
            2 -> (target as GamCachedAd).onClick()
            3 -> (target as AdMobCachedRewardedAd).onClick()
            else -> (target as GAMCachedRewardedAd).onClick()
        }
    }

    override fun onAdDismissedFullScreenContent() {
        when (kind) {
            0 -> (target as MediationAgent).onAdClosed()
            1 -> (target as CachedAdBase).onClose()
            2 -> (target as GamCachedAd).onClose()
            3 -> (target as AdMobCachedRewardedAd).onClose()
            else -> (target as GAMCachedRewardedAd).onClose()
        }
    }

    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
        when (kind) {
            // The agent gets the error as text; cached ads get the AdError itself.
            0 -> (target as MediationAgent).showFailed(p0.toString())
            1 -> (target as CachedAdBase).onShowError(p0)
            2 -> (target as GamCachedAd).onShowError(p0)
            3 -> (target as AdMobCachedRewardedAd).onShowError(p0)
            else -> (target as GAMCachedRewardedAd).onShowError(p0)
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> (target as MediationAgent).onAdShown()
            1 -> (target as CachedAdBase).onBillableImpression()
            2 -> (target as GamCachedAd).onBillableImpression()
            3 -> (target as AdMobCachedRewardedAd).onBillableImpression()
            else -> (target as GAMCachedRewardedAd).onBillableImpression()
        }
    }

    /**
     * Kind 0 has no action here and falls to the default callback.
     */
    override fun onAdShowedFullScreenContent() {
        when (kind) {
            1 -> (target as CachedAdBase).onImpression()
            2 -> (target as GamCachedAd).onImpression()
            3 -> (target as AdMobCachedRewardedAd).onImpression()
            4 -> (target as GAMCachedRewardedAd).onImpression()
            else -> super.onAdShowedFullScreenContent()
        }
    }

    override fun onUserEarnedReward(p0: RewardItem) {
        // Kind 3 goes to the AdMob rewarded ad; every other kind is cast to GAMCachedRewardedAd.
        when (kind) {
            3 -> (target as AdMobCachedRewardedAd).onCompletion()
            else -> (target as GAMCachedRewardedAd).onCompletion()
        }
    }

    override fun onPaidEvent(p0: AdValue) {
        // The target is passed as a MediationAgent whatever the kind.
        AdMobUtils.reportPaidEvent(target as MediationAgent, p0)
    }
}
