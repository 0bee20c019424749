package com.velvovik.adapters.ironsource

import ads.AdSize2
import com.ironsource.mediationsdk.IronSource
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.bidding.BiddingAdBase

/**
 * The ironSource network in demand-only mode: initializes with the app key (the app id) and makes
 * the agents of the unit's instances (inter_id, reward_id, banner_id).
 */
internal class IronSourceAdapter(net: String) : MediationNetwork(net) {

    override val requiredVersion: String
        get() = "7.5.1"

    override val versionAndVerify: String
        get() = requiredVersion

    override fun initMain() {
        IronSource.initISDemandOnly(
            contextService.getApplication(), appID,
            IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER
        )
        onInitialized()
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        DemandOnlyInterstitialAgent(settingsOf(info).getInterstitialValue("id"))

    override fun initRewarded(info: AdData): MediationAgent =
        DemandOnlyRewardedAgent(settingsOf(info).getRewardValue("id"))

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent =
        DemandOnlyBannerAgent(settingsOf(info).getBannerValue("id"))

    /**
     * With LevelPlay on in the unit's settings (levelPlay), each format bids with the ad that
     * ironSource's own mediation loads for it, in place of the demand-only instance.
     */
    override fun initBidding(format: Int, info: AdData, size: AdSize2?): BiddingAdBase? {
        val settings = settingsOf(info)
        if (!settings.optBoolean("levelPlay")) return null
        val placement = when (format) {
            1 -> settings.getBannerValue("rtb")
            2 -> settings.getInterstitialValue("rtb")
            4 -> settings.getRewardValue("rtb")
            else -> return null
        }
        return IronSourceBidding(placement, format, info)
    }

    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
