package fairbid

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The user's privacy choices as the app set them through UserInfo: GDPR and LGPD consent and the
 * GDPR consent string in the SDK's privacy preferences, the IAB US privacy (CCPA) string in the
 * app's default preferences.
 */
class PrivacyStore(context: Context) {

    val privacyPreferences: SharedPreferences = context.getSharedPreferences("fairbid_privacy", Context.MODE_PRIVATE)
    val defaultPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** 1 consent given, 0 refused, null when the app did not say. */
    val gdprConsent: Int?
        get() = privacyPreferences.getInt("gdpr_consent", -1).takeIf { it != -1 }

    val lgpdConsent: Int?
        get() = privacyPreferences.getInt("lgpd_consent", -1).takeIf { it != -1 }

    fun parseGdpr(): Int? = gdprConsent

    fun parseUsp(): String? = defaultPreferences.getString("IABUSPrivacy_String", null)

    companion object {
        /** -1 when unknown, 1 for consent, 0 otherwise. */
        @JvmStatic
        fun toConsentState(consent: Int?): Int = when (consent) {
            null -> -1
            1 -> 1
            else -> 0
        }
    }
}
