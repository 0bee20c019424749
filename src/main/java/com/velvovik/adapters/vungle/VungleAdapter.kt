/*
 * Starts the Vungle SDK with the app id, with itself as the callback that turns success or an
 * error into onInitialized, and builds agents from the unit's parsed settings. Interstitial and
 * rewarded units share VungleInterstitialAd, a banner unit becomes a native loader or a banner ad,
 * and bidding hands the placement, app id, publisher and endpoint ids and requiredVersion to
 * VungleBiddingAd.
 */
package com.velvovik.adapters.vungle

import ads.AdSize2
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.bidding.BiddingAdBase
import com.vungle.warren.InitCallback
import com.vungle.warren.Vungle
import com.vungle.warren.error.VungleException

/**
 * The Vungle network: starts the SDK with the app id, makes the agents of the unit's placements
 * (inter_id, reward_id, banner_id, or banner_native_id for a native banner) and bids for the *_rtb
 * placements when the settings hold the exchange's endPointId.
 */
internal class VungleAdapter(net: String) : MediationNetwork(net), InitCallback {

    override val requiredVersion: String
        get() = "6.12.1"

    override val versionAndVerify: String
        get() = requiredVersion

    override fun initMain() {
        Vungle.init(appID, contextService.getApplication(), this)
    }

    override fun onSuccess() {
        onInitialized()
    }

    override fun onError(exception: VungleException?) {
        // A null exception, or one without a localized message, reports the fixed text.
        onInitialized(exception?.localizedMessage ?: "Initialization failed")
    }

    override fun onAutoCacheAdAvailable(placementId: String?) {
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        VungleInterstitialAd(settingsOf(info).getInterstitialValue("id"), null)

    override fun initRewarded(info: AdData): MediationAgent =
        VungleInterstitialAd(settingsOf(info).getRewardValue("id"), null)

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent {
        val settings = settingsOf(info)
        val nativeUnit = settings.optString("banner_native_id")
        // A non-empty banner_native_id wins over banner_id, so a unit with both gets the native
        // loader.
        if (nativeUnit.isNotEmpty()) return VungleNativeAdLoader(nativeUnit, null)
        return VungleBannerAd(settings.getBannerValue("id"), null)
    }

    override fun initBidding(format: Int, info: AdData, size: AdSize2?): BiddingAdBase? {
        val settings = settingsOf(info)
        // Only formats 1, 2 and 4 map to a placement; any other, 9 included, gets null.
        val placement = when (format) {
            1 -> settings.getBannerValue("rtb")
            2 -> settings.getInterstitialValue("rtb")
            4 -> settings.getRewardValue("rtb")
            else -> return null
        }
        // publisherId is read with optString while endPointId is read with getString, and
        // requiredVersion goes to the bid as the SDK version.
        return VungleBiddingAd(
            format, info, placement, appID, settings.optString("publisherId"),
            settings.getString("endPointId"), requiredVersion
        )
    }

    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
