package com.velvovik.adapters.yandex

import ads.AdSize2
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork
import com.yandex.mobile.ads.common.MobileAds

/**
 * The Yandex network: starts the SDK and makes the agents of the unit's ad units (inter_id,
 * reward_id, banner_id, or banner_native_id for a native ad in a banner's place).
 */
internal class YandexAdapter(net: String) : MediationNetwork(net) {

    override val requiredVersion: String
        get() = "6.0.1"

    override val versionAndVerify: String
        get() = MobileAds.getLibraryVersion()

    override fun initMain() {
        MobileAds.initialize(contextService.getApplication()) { onInitialized() }
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        YandexInterstitialAd(settingsOf(info).getInterstitialValue("id"))

    override fun initRewarded(info: AdData): MediationAgent =
        YandexRewardedAd(settingsOf(info).getRewardValue("id"))

    /**
     * A unit whose settings give banner_native_id shows a native ad in the banner's place.
     */
    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent {
        val nativeUnit = settingsOf(info).optString("banner_native_id")
        if (nativeUnit.isNotEmpty()) return YandexNativeViewAd(nativeUnit)
        return YandexBannerAd(settingsOf(info).getBannerValue("id"))
    }

    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
