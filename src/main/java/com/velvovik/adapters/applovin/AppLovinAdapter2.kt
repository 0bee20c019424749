/*
 * Initializes the AppLovin SDK for the mediation layer and forwards later debug, mute and privacy
 * changes to it. initMain picks its context by whether initAdUnitIds holds any ids. It then
 * applies privacy flags, builds the settings, creates the sdk instance, sets targeting from
 * AdsConfig and starts initialization with this object as listener. onSdkInitialized reports back
 * through onInitialized. The sdk field is lateinit, so onDebugModeChanged and
 * onMuteAdSoundsChanged rely on initMain having run first.
 */
package com.velvovik.adapters.applovin

import android.content.ContextWrapper
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.sdk.AppLovinGender
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.sdk.AppLovinSdkSettings
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.mediation.MediationNetwork
import com.velvovik.mediation.PrivacyInfo
import config.AdsConfig
import java.util.Calendar
import kotlin.reflect.KClass

open class AppLovinAdapter2(net: String) : MediationNetwork(net), AppLovinSdk.SdkInitializationListener {

    lateinit var sdk: AppLovinSdk

    /**
     * Checked in order: an empty appID is reported as empty before the length test, any length
     * other than 86 characters is rejected, and null means the id passed.
     */
    override val verifyError: String?
        get() = when {
            appID.isEmpty() -> "AppId is empty"
            appID.length != 86 -> "AppId is invalid"
            else -> null
        }

    override val requiredVersion: String
        get() = "11.11.3"

    override val adapterVersion: String
        get() = "11.11.3.1"

    override val networkClass: KClass<*>
        get() = AppLovinFullscreenActivity::class

    override val versionAndVerify: String
        get() = AppLovinSdk.VERSION

    override fun initMain() {
        // A non-empty initAdUnitIds list selects the MAX path, which uses the getContext context,
        // passes the ad unit ids to the settings and names the provider "max". Otherwise the
        // application context is used and the provider is "cas" with a plugin version set.
        val isMax = initAdUnitIds.isNotEmpty()
        val context: ContextWrapper
        if (isMax) {
            context = contextService.getContext()
        } else {
            context = contextService.getApplication()
        }

        // Runs before getInstance, so the consent values are already stored when the SDK instance
        // is created.
        onUserPrivacyChanged(privacySettings)

        // Init SDK
        val config = AppLovinSdkSettings(context)
        config.isMuted = false
        if (isMax) {
            config.setInitializationAdUnitIds(initAdUnitIds)
        }
        config.isCreativeDebuggerEnabled = false
        sdk = AppLovinSdk.getInstance(appID, config, context)

        // Notify mediation provider
        sdk.mediationProvider = if (isMax) {
            "max"
        } else {
            sdk.setPluginVersion("11.11.3.1")
            "cas"
        }

        // Setting custom user ID
        if (userID.isNotEmpty()) sdk.userIdentifier = userID

        // Disable Mediation Debugger auto init
        try {
            // This reaches into SDK internals by reflection, so any failure only logs a warning
            // and initialization continues.
            sdk.disableMediationDebuggerAutoInit()
        } catch (e: Throwable) {
            warning(e.toString())
        }

        // Set Age and Gender by AdsConfig
        val targeting = sdk.targetingData
        val userTargeting = AdsConfig.targeting
        // Gender codes other than 1 and 2 leave the SDK's targeting gender untouched.
        when (userTargeting.gender) {
            1 -> targeting.gender = AppLovinGender.MALE
            2 -> targeting.gender = AppLovinGender.FEMALE
        }
        val age = userTargeting.age
        if (age > 0) {
            try {
                // Year of birth is the current year minus the age, so an age of 30 gives the
                // current year minus 30; ages of 0 or below skip this step.
                targeting.yearOfBirth = Calendar.getInstance()[Calendar.YEAR] - age
            } catch (e: Throwable) {
                warning(e.toString())
            }

        }

        // Init SDK services
        sdk.initializeSdk(this)
    }

    /**
     * Reports initialization whatever configuration arrives, including null.
     */
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration?) {
        onInitialized()
    }

    override fun onDebugModeChanged(enable: Boolean) {
        sdk.settings.isVerboseLogging = enable
    }

    override fun onMuteAdSoundsChanged(mute: Boolean) {
        sdk.settings.isMuted = mute
    }

    override fun onUserPrivacyChanged(privacy: PrivacyInfo) {
        // The cast throws if contextService is not an ApplicationHolder. Each flag is sent only
        // when the stored privacySettings give a non-null answer for "AppLovin"; the privacy
        // argument itself is not read.
        val context = (contextService as ApplicationHolder).getApplication()
        privacySettings.hasUserConsent("AppLovin")?.let { hasUserConsent ->
            AppLovinPrivacySettings.setHasUserConsent(hasUserConsent, context)
        }
        privacySettings.isDoNotSell("AppLovin")?.let { isDoNotSell ->
            AppLovinPrivacySettings.setDoNotSell(isDoNotSell, context)
        }
        privacySettings.isAgeRestrictedUser("AppLovin")?.let { isAgeRestrictedUser ->
            AppLovinPrivacySettings.setIsAgeRestrictedUser(isAgeRestrictedUser, context)
        }
    }
}
