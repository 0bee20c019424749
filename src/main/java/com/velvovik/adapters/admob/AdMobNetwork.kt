/*
 * Starts the Google Mobile Ads SDK and builds a mediation agent for an ad unit from that unit's
 * parsed settings. Each init method reads those settings through settingsOf, so callers must pass
 * a NetworkUnitInfo whose settings are already parsed. Setup completes only when the SDK callback
 * calls onInitialized.
 */
package com.velvovik.adapters.admob

import ads.AdSize2
import com.google.android.gms.ads.MobileAds
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork

/**
 * The AdMob network: starts Google Mobile Ads and makes an agent per unit from the unit's settings
 * (inter_id, reward_id, banner_id, or banner_native_id for a native banner).
 */
internal class AdMobNetwork(net: String) : MediationNetwork(net) {

    override val requiredVersion: String
        get() = "22.2.0"

    override val adapterVersion: String
        get() = "6.0.1.0"

    override val versionAndVerify: String
        get() = MobileAds.getVersion().toString()

    override fun initMain() {
        // The cast throws ClassCastException unless contextService is an ApplicationHolder.
        MobileAds.initialize((contextService as ApplicationHolder).getApplication()) {
            onInitialized()
        }
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        AdMobInterstitial(settingsOf(info).getInterstitialValue("id"))

    override fun initRewarded(info: AdData): MediationAgent =
        AdMobRewardedAgent(settingsOf(info).getRewardValue("id"))

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent {
        val settings = settingsOf(info)
        val nativeUnit = settings.optString("banner_native_id")
        // A non-empty native id takes priority over the plain banner id; an empty one falls
        // through to a regular banner.
        if (nativeUnit.isNotEmpty()) return AdMobNativeAgent(nativeUnit)
        return AdMobBanner(settings.getBannerValue("id"), false)
    }

    /**
     * Throws if info is not a NetworkUnitInfo or its parsedSettings is null.
     */
    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
