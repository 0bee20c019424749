package com.velvovik.adapters.applovin

import ads.AdSize2
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent

/**
 * The AppLovin network: AppLovinAdapter2 starts the SDK; the agents load by the unit's zone ids
 * (inter_id, reward_id, banner_id).
 */
internal class AppLovinAdapter(net: String) : AppLovinAdapter2(net) {

    override fun initInterstitial(info: AdData): MediationAgent =
        AppLovinInterstitialAd2(settingsOf(info).getInterstitialValue("id"), sdk)

    override fun initRewarded(info: AdData): MediationAgent =
        AppLovinRewardedAd(settingsOf(info).getRewardValue("id"), sdk)

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent =
        AppLovinBannerAd(settingsOf(info).getBannerValue("id"), sdk)

    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
