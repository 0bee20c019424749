package com.velvovik.adapters

import ads.AdSize2
import com.fyber.fairbid.FairBid
import com.fyber.fairbid.ads.FairBidListener
import com.velvovik.adapters.digitalturbine.DTExchangeInitializer
import com.velvovik.adapters.digitalturbine.DTExchangeInterstitial
import com.velvovik.adapters.digitalturbine.DTExchangeRewarded
import com.velvovik.adapters.digitalturbine.DigitalTurbineBidding
import com.velvovik.adapters.digitalturbine.DigitalTurbineBannerAgent
import com.velvovik.adapters.digitalturbine.NetworkInitializer
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.PrivacyInfo
import com.velvovik.mediation.bidding.BiddingAdBase

/**
 * The DT Exchange network, served through the second mediation SDK (FairBid): starts it with the
 * app id (a number) on the activity on top, then its initializer hands on the user's info and
 * privacy; makes the agents of the unit's placements (inter_id, reward_id, banner_id, each a
 * number).
 */
internal class DTExchangeAdapter(net: String) : MediationNetwork(net) {

    internal val initializer: NetworkInitializer = DTExchangeInitializer()

    override val requiredVersion: String
        get() = "3.43.0"

    override val versionAndVerify: String
        get() = FairBid.SDK_VERSION

    // The SDK's app id is a number; any other id is rejected before init.
    override val verifyError: String?
        get() = if (appID.isEmpty() || !appID.all { it.isDigit() }) "AppId is invalid" else null

    // The SDK starts (fetching its config) as soon as the settings come, before the first request.
    override val isEarlyInit: Boolean
        get() = true

    override fun initMain() {
        FairBid.start(appID, contextService.getActivity(), object : FairBidListener {
            override fun mediationStarted() = initializer.initialize(this@DTExchangeAdapter)

            override fun mediationFailedToStart(errorMessage: String, errorCode: Int) = onInitialized(errorMessage)
        })
    }

    override fun onDebugModeChanged(debugMode: Boolean) = initializer.setDebugLogging(debugMode)

    override fun onUserPrivacyChanged(privacy: PrivacyInfo) {
        if (initializer.isSdkInitialized()) initializer.applyUserConsent(this)
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        DTExchangeInterstitial(settingsOf(info).getInterstitialValue("id"))

    override fun initRewarded(info: AdData): MediationAgent =
        DTExchangeRewarded(settingsOf(info).getRewardValue("id"))

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent =
        DigitalTurbineBannerAgent(settingsOf(info).getBannerValue("id"))

    /**
     * A format bids when the unit's settings give its *_rtb placement as a number (a DT Exchange
     * placement); the bid is the ad that placement loads, priced by its impression data.
     */
    override fun initBidding(format: Int, info: AdData, size: AdSize2?): BiddingAdBase? {
        val name = when (format) { 1 -> "banner_rtb"; 2 -> "inter_rtb"; 4 -> "reward_rtb"; else -> return null }
        val placement = settingsOf(info).optString(name)
        if (placement.isEmpty() || !placement.all { it.isDigit() }) return null
        return DigitalTurbineBidding(placement, format, info)
    }

    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
