package app.ads

/** The privacy state sent with an event: the CCPA string, whether a GDPR string and a CCPA string are stored, and GDPR consent. */
class PrivacyInfo(
    val usPrivacyString: String?,
    val hasGdprConsentString: Boolean,
    val hasUsPrivacyString: Boolean,
    val gdprConsent: Int?
) {
    fun toMap(): Map<String, Any?> = linkedMapOf(
        "us_privacy" to usPrivacyString,
        "gdpr_consent_string_set" to hasGdprConsentString,
        "us_privacy_string_set" to hasUsPrivacyString,
        "gdpr_consent" to gdprConsent
    ).filterValues { it != null }
}
