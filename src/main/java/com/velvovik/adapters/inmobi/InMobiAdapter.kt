package com.velvovik.adapters.inmobi

import ads.AdSize2
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork

/**
 * The InMobi network: makes the agents of the unit's placements (inter_id, reward_id, banner_id,
 * each a number); a rewarded placement is a full-screen ad as an interstitial is.
 */
internal class InMobiAdapter(net: String) : MediationNetwork(net) {

    override val requiredVersion: String
        get() = "10.6.2"

    override val versionAndVerify: String
        get() = requiredVersion

    override fun initMain() {
        onInitialized()
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        InMobiInterstitialAgent(settingsOf(info).getInterstitialValue("id").toLong(), null)

    override fun initRewarded(info: AdData): MediationAgent =
        InMobiInterstitialAgent(settingsOf(info).getRewardValue("id").toLong(), null)

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent =
        InMobiBannerAgent(settingsOf(info).getBannerValue("id").toLong(), null)

    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
