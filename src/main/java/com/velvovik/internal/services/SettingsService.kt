package com.velvovik.internal.services

import android.content.SharedPreferences

/**
 * The user's privacy settings and the privacy law that applies, as the adapters and the bid
 * requests read them. Each flag answers null while it is unknown, so a network keeps its default.
 */
class SettingsService {

    /**
     * GDPR consent: 0 unknown, 1 accepted, 2 denied.
     */
    var gdprMode = 0

    /**
     * CCPA status: 0 unknown, 1 opted out of the sale of data, 2 opted in.
     */
    var ccpaMode = 0

    /**
     * Tagged audience: 0 unknown, 1 children, 2 not children.
     */
    var audience = 0

    // The names the app sets them under (util/AdsManager.settingsAds).
    var b by ::gdprMode
    var c by ::ccpaMode
    var d by ::audience

    /**
     * The privacy law that applies to the user ("gdpr", "ccpa" or empty), from the settings.
     */
    var appKey = ""

    val privacyLaw: String
        get() = appKey

    val consentFlow: String
        get() = appKey

    /**
     * Forces the consent region for testing: 0 off, 1 as in the EEA.
     */
    var debugGeography = 0

    /**
     * The last result of the consent flow; 0 while the user has not answered, 3 when the app set
     * the answer of the law that applies.
     */
    var consent = 0
        get() = if (field != 0) field else when {
            privacyLaw == "ccpa" && ccpaMode != 0 -> 3
            privacyLaw != "ccpa" && gdprMode != 0 -> 3
            else -> 0
        }

    /**
     * Values the app stored under their preference keys before the SDK had a context.
     */
    val storedValues = HashMap<String, Int>()

    val testMode: Int
        get() = if (ServiceLocator.testMode) 1 else 0

    fun isGdpr(): Boolean = appKey == "gdpr"

    val isConsentRestricted: Boolean
        get() = isGdpr()

    fun isUserUnderAge(): Boolean = audience == 1

    fun hasUserConsent(network: String): Boolean? = when (gdprMode) {
        1 -> true
        2 -> false
        else -> null
    }

    fun gdprConsent(network: String): Boolean? = hasUserConsent(network)

    fun getConsent(network: String): Boolean? = hasUserConsent(network)

    fun isConsentRequiredByDefault(network: String): Boolean? = hasUserConsent(network)

    fun isPersonalizedAllowed(network: String): Boolean? = hasUserConsent(network)

    fun isDoNotSell(network: String): Boolean? = when (ccpaMode) {
        1 -> true
        2 -> false
        else -> null
    }

    fun isRestrictedDataProcessing(network: String): Boolean? = isDoNotSell(network)

    fun isCoppaRestricted(network: String): Boolean? = when (audience) {
        1 -> true
        2 -> false
        else -> null
    }

    fun isAgeRestrictedUser(network: String): Boolean? = isCoppaRestricted(network)

    /**
     * The IAB US privacy string: version 1, notice given, opted out or not, no LSPA.
     */
    fun getCCPAPrivacyString(network: String): String = when (ccpaMode) {
        1 -> "1YYN"
        2 -> "1YNN"
        else -> "1---"
    }

    fun iabUsPrivacyString(network: String): String = getCCPAPrivacyString(network)

    /**
     * Saves the values the app set, and takes back a stored one the app left unknown.
     */
    fun restore(prefs: SharedPreferences, editor: SharedPreferences.Editor) {
        for ((key, value) in storedValues) {
            editor.putInt(key, value)
        }
        if (gdprMode == 0) gdprMode = storedValues["privacy_gdpr"] ?: prefs.getInt("privacy_gdpr", 0)
        if (ccpaMode == 0) ccpaMode = storedValues["privacy_ccpa"] ?: prefs.getInt("privacy_ccpa", 0)
    }
}
