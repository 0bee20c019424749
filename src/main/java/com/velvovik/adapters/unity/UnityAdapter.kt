/*
 * Starts Unity Ads with the app id and turns its init callbacks into onInitialized, then builds
 * placement agents from the unit's parsed settings. Interstitial and rewarded units both use
 * UnityInterstitialAd and differ only in the placement key.
 */
package com.velvovik.adapters.unity

import ads.AdSize2
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork

/**
 * The Unity Ads network: initializes with the game id (the app id) and makes the agents of the
 * unit's placements (inter_id, reward_id, banner_id).
 */
internal class UnityAdapter(net: String) : MediationNetwork(net), IUnityAdsInitializationListener {

    override val requiredVersion: String
        get() = "4.9.2"

    /**
     * Reports the version the linked SDK gives at run time, not the fixed requiredVersion.
     */
    override val versionAndVerify: String
        get() = UnityAds.getVersion()

    override fun initMain() {
        // The false turns test mode off; the result arrives later through onInitializationComplete
        // or onInitializationFailed on this listener.
        UnityAds.initialize(contextService.getApplication(), appID, false, this)
    }

    override fun onInitializationComplete() {
        onInitialized()
    }

    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
        // The failure text is the SDK's message, else the error's enum name, else a fixed text.
        onInitialized(message ?: error?.name ?: "Initialization failed")
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        UnityInterstitialAd(settingsOf(info).getInterstitialValue("id"))

    override fun initRewarded(info: AdData): MediationAgent =
        UnityInterstitialAd(settingsOf(info).getRewardValue("id"))

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent =
        UnityBannerAd(settingsOf(info).getBannerValue("id"))

    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
