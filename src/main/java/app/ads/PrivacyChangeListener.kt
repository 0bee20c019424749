package app.ads

import android.content.SharedPreferences
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.offerwall.SdkEvent
import fairbid.PrivacyStore

/**
 * Listens to the privacy store's preferences: a change the app makes through UserInfo (or a
 * consent tool writing the IAB US privacy string) reaches the started network adapters and is
 * reported: GDPR consent (GDPR_FLAG_CHANGE), the GDPR consent string (GDPR_STRING_CHANGE), the US
 * privacy string (CCPA_STRING_CHANGE).
 */
class PrivacyChangeListener(
    private val privacyStore: PrivacyStore,
    private val adapterPool: AdapterPool,
    private val reporter: MediationEventReporter
) : SharedPreferences.OnSharedPreferenceChangeListener, GdprListener, CcpaListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String?) {
        when (key) {
            "gdpr_consent" -> onGdprChange(PrivacyStore.toConsentState(privacyStore.gdprConsent))
            "gdpr_consent_string" -> reporter.reportPrivacyChange(SdkEvent.GDPR_STRING_CHANGE)
            "IABUSPrivacy_String" -> privacyStore.parseUsp()?.let { onCcpaChange(it) } ?: onCcpaClear()
        }
    }

    override fun onGdprChange(consentStatus: Int) {
        startedAdapters().forEach { it.setGdprConsent(consentStatus) }
        reporter.reportPrivacyChange(SdkEvent.GDPR_FLAG_CHANGE)
    }

    override fun onCcpaChange(usPrivacyString: String) {
        startedAdapters().forEach { it.setCcpaString(usPrivacyString) }
        reporter.reportPrivacyChange(SdkEvent.CCPA_STRING_CHANGE)
    }

    override fun onCcpaClear() = reporter.reportPrivacyChange(SdkEvent.CCPA_STRING_CHANGE)

    override fun onCpraOptOut(isOptOut: Boolean) = Unit

    private fun startedAdapters() = adapterPool.adapters.filter { FutureUtils.getImmediately(it.adapterStarted, false) }
}
