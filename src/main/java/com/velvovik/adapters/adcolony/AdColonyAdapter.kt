/*
 * Configures the AdColony SDK once and reports the outcome through onInitialized, then builds each
 * ad format's agent from the unit's parsed settings. Every builder goes through settingsOf, so all
 * of them need a NetworkUnitInfo whose parsedSettings is set.
 */
package com.velvovik.adapters.adcolony

import ads.AdSize2
import com.adcolony.sdk.AdColony
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.bidding.BiddingAdBase

/**
 * The AdColony network: configures the SDK with the app id, makes the agents of the unit's zones
 * (inter_id, reward_id, banner_id), and bids for the *_rtb zones when the settings hold the
 * exchange's sspId.
 */
internal class AdColonyAdapter(net: String) : MediationNetwork(net) {

    override val requiredVersion: String
        get() = "4.8.0"

    override val versionAndVerify: String
        get() = AdColony.getSDKVersion()

    override fun initMain() {
        // configure returns a Boolean: true reports success with no message, false reports
        // "Configure failed".
        if (AdColony.configure(contextService.getApplication(), appID)) onInitialized()
        else onInitialized("Configure failed")
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        InterstitialAdapter(settingsOf(info).getInterstitialValue("id"), false, null)

    /**
     * The same InterstitialAdapter class serves rewarded ads; only the true flag differs from
     * initInterstitial.
     */
    override fun initRewarded(info: AdData): MediationAgent =
        InterstitialAdapter(settingsOf(info).getRewardValue("id"), true, null)

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent =
        BannerAdapter(settingsOf(info).getBannerValue("id"), null)

    override fun initBidding(format: Int, info: AdData, size: AdSize2?): BiddingAdBase? {
        val settings = settingsOf(info)
        // The format codes are 1 for banner, 2 for interstitial and 4 for rewarded, so format 2
        // reads the interstitial "rtb" zone. Any other code returns null and that format does not
        // bid.
        val zone = when (format) {
            1 -> settings.getBannerValue("rtb")
            2 -> settings.getInterstitialValue("rtb")
            4 -> settings.getRewardValue("rtb")
            else -> return null
        }
        return AdColonyBidding(
            format, info, zone, appID, settings.getString("sspId"), settings.optString("publisherId"), size
        )
    }

    /**
     * Throws ClassCastException when info is not a NetworkUnitInfo, and NullPointerException when
     * its parsedSettings is null.
     */
    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
