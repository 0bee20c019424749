/*
 * Prepares the FairBid SDK before the adapter reports that it is ready. It copies targeting from
 * AdsConfig into UserInfo, applies consent, replaces scanned network adapters with stubs, and
 * marks the FairBid test suite as displayed in shared preferences. Failures while setting user
 * info or injecting adapters are logged as warnings and do not stop the sequence. onInitialized is
 * posted to the main thread last, after every earlier step has run.
 */
package com.velvovik.adapters.digitalturbine

import android.content.Context
import com.bumptech.glide.d_2
import com.velvovik.adapters.DTExchangeAdapter
import com.velvovik.internal.services.ApplicationHolder
import com.velvovik.internal.services.SettingsService
import com.velvovik.mediation.PrivacyInfo
import com.velvovik.sdk.base.ThreadHelper
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.user.Gender
import com.fyber.fairbid.user.UserInfo
import config.AdsConfig
import java.util.Calendar

internal class DTExchangeInitializer : NetworkInitializer {

    override fun initialize(adapter: DTExchangeAdapter) {
        // getActivity runs before any try block, so a failure here aborts initialization and
        // onInitialized is never posted.
        val context = (adapter.contextService as ApplicationHolder).getActivity()

        try {
            val networkInfo = AdsConfig.targeting
            // Gender 1 maps to male and 2 to female; any other value leaves the UserInfo gender
            // unchanged.
            when {
                networkInfo.gender == 1 -> UserInfo.setGender(Gender.MALE)
                networkInfo.gender == 2 -> UserInfo.setGender(Gender.FEMALE)
            }
            networkInfo.location?.let { UserInfo.setLocation(it) }
            // The birth date is derived from age. For age 30, the current date moves back 30 years
            // and its month and day-of-month fields are cleared before the date is read. An age of
            // 0 or less skips this step.
            if (networkInfo.age > 0) {
                val calendar = Calendar.getInstance()
                calendar.add(Calendar.YEAR, -networkInfo.age)
                calendar.clear(Calendar.MONTH)
                calendar.clear(Calendar.DAY_OF_MONTH)
                UserInfo.setBirthDate(calendar.time)
            }
        } catch (e: Throwable) {
            adapter.warning("Set User info failed: $e")
        }

        // Runs outside any try block, so an exception here ends initialize before onInitialized is
        // posted.
        applyUserConsent(adapter)

        try {
            DTExchangeInjector.injectAdapters(context.applicationContext)
        } catch (e: Throwable) {
            adapter.warning("DT Inject failed: Disable Not Connected Adapters: $e")
        }

        // Mark the FairBid test suite as already displayed
        val prefs = context.getSharedPreferences("testsuite_preferences", Context.MODE_PRIVATE)
        // apply writes the preferences in the background and does not block this thread.
        prefs.edit()
            .putBoolean("was_displayed", true)
            .putString("last_fairbid_version", "3.43.0")
            .apply()

        ThreadHelper.postToMain {
            adapter.onInitialized()
        }
    }

    /**
     * Both are no-ops. Consent reaches the SDK through applyUserConsent instead.
     */
    override fun setTestMode(enabled: Boolean) {
    }

    override fun setPrivacy(privacy: PrivacyInfo) {
    }

    /**
     * The US privacy string is always passed. The IABTCF_TCString value read through d_2.R() and
     * the GDPR consent from the settings service are passed only when non-null. The user id is
     * passed only when it is not empty.
     */
    override fun applyUserConsent(adapter: DTExchangeAdapter) {
        val context = (adapter.contextService as ApplicationHolder).getApplication()

        val privacy = adapter.privacySettings as SettingsService
        UserInfo.setIabUsPrivacyString(privacy.iabUsPrivacyString("DTExchange"), context)
        d_2.R().getString("IABTCF_TCString", null)?.let {
            UserInfo.setGdprConsentString(it, context)
        }
        privacy.gdprConsent("DTExchange")?.let {
            UserInfo.setGdprConsent(it, context)
        }
        if (adapter.userID.isNotEmpty()) {
            UserInfo.setUserId(adapter.userID)
        }
    }

    override fun setDebugLogging(enabled: Boolean) {
        Logger.setDebugLogging(enabled)
    }

    override fun isSdkInitialized(): Boolean {
        return com.fyber.a.y()
    }
}
