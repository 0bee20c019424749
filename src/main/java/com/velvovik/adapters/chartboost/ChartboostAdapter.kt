/*
 * Adapts the Chartboost SDK to the mediation network base. prepareSettings may pick up an app
 * signature from a unit's parsed settings, and initMain starts the SDK with the app id and that
 * signature. The SDK's start callback then reports back through onInitialized. prepareSettings has
 * to run before initMain for the signature to be used. Each init method reads the unit's id and
 * builds an agent that shares the one Mediation descriptor.
 */
package com.velvovik.adapters.chartboost

import ads.AdSize2
import com.chartboost.sdk.Chartboost
import com.chartboost.sdk.Mediation
import com.chartboost.sdk.callbacks.StartCallback
import com.chartboost.sdk.events.StartError
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdData
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.MediationNetwork

/**
 * The Chartboost network: starts the SDK with the app id and signature of the settings, and makes
 * the agents of the unit's locations (inter_id, reward_id, banner_id).
 */
internal class ChartboostAdapter(net: String) : MediationNetwork(net), StartCallback {

    private val mediation = Mediation("CAS", "3.3.2", "9.3.1.0")

    /**
     * Stays empty until prepareSettings finds a non-empty appSignature; a later missing or empty
     * value keeps the earlier one.
     */
    private var appSignature = ""

    override val requiredVersion: String
        get() = "9.3.1"

    override val versionAndVerify: String
        get() = Chartboost.getSDKVersion()

    override fun prepareSettings(info: AdData) {
        (info as NetworkUnitInfo).parsedSettings?.optString("appSignature")?.takeIf { it.isNotEmpty() }
            ?.let { appSignature = it }
    }

    override fun initMain() {
        // When no signature was set, the app id is passed in the signature's place.
        Chartboost.startWithAppId(contextService.getApplication(), appID, appSignature.ifEmpty { appID }, this)
    }

    override fun onStartCompleted(error: StartError?) {
        // Passes null when the SDK gives no error, otherwise the error's string form.
        onInitialized(error?.toString())
    }

    override fun initInterstitial(info: AdData): MediationAgent =
        ChartboostInterstitialAgent(settingsOf(info).getInterstitialValue("id"), mediation)

    override fun initRewarded(info: AdData): MediationAgent =
        ChartboostRewardedAgent(settingsOf(info).getRewardValue("id"), mediation)

    override fun initBanner(info: AdData, size: AdSize2): BannerMediationAgent =
        ChartboostBannerAgent(settingsOf(info).getBannerValue("id"), mediation)

    /**
     * The casts throw if info is not a NetworkUnitInfo or has no parsed settings.
     */
    private fun settingsOf(info: AdData) = (info as NetworkUnitInfo).parsedSettings!!
}
