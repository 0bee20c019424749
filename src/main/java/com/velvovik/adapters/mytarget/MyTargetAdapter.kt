/*
 * Builds the myTarget agents from a unit's parsed settings: each slot id is turned into an Int,
 * and the interstitial, rewarded and banner agents get it with a null second argument. Bidding
 * needs a non-zero publisherId besides the *_rtb slot. Initialization makes no SDK call and
 * reports done at once.
 */
package com.velvovik.adapters.mytarget

import ads.AdSize2
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.bidding.BiddingAdBase

/**
 * The myTarget network: makes the agents of the unit's slots (inter_id, reward_id, banner_id, each
 * a number), and bids for the *_rtb slots when the settings hold the publisherId.
 */
internal class MyTargetAdapter(net: String) : MediationNetwork(net) {

    override val requiredVersion: String
        get() = "5.17.0"

    override val versionAndVerify: String
        get() = requiredVersion

    override fun initMain() {
        onInitialized()
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        MyTargetInterstitialAdapter(settingsOf(info).getInterstitialValue("id").toInt(), null)

    override fun initRewarded(info: AdData): MediationAgent =
        RewardedAdLoader2(settingsOf(info).getRewardValue("id").toInt(), null)

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent =
        MyTargetBannerAdapter(settingsOf(info).getBannerValue("id").toInt(), null)

    /**
     * Formats 1 and 9 both bid on banner_rtb and the format goes on unchanged, so format 9 with
     * banner_rtb "77" gives MyTargetBiddingAd(9, info, 77, size, appID, publisherId); any format
     * other than 1, 2, 4 or 9 gets null.
     */
    override fun initBidding(format: Int, info: AdData, size: AdSize2?): BiddingAdBase? {
        val settings = settingsOf(info)
        val publisherId = settings.optInt("publisherId")
        if (publisherId == 0) return null
        val slot = when (format) {
            1, 9 -> settings.getBannerValue("rtb")
            2 -> settings.getInterstitialValue("rtb")
            4 -> settings.getRewardValue("rtb")
            else -> return null
        }
        return MyTargetBiddingAd(format, info, slot.toInt(), size, appID, publisherId)
    }

    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
