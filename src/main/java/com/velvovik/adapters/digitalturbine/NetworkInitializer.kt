package com.velvovik.adapters.digitalturbine

import com.velvovik.adapters.DTExchangeAdapter
import com.velvovik.mediation.PrivacyInfo

/**
 * What the DT Exchange adapter asks of the SDK it drives: set it up once it has started (ending
 * with the adapter's onInitialized), hand on test mode, privacy, consent and debug logging, and tell
 * whether it has started.
 */
internal interface NetworkInitializer {
    fun initialize(adapter: DTExchangeAdapter)

    fun setTestMode(enabled: Boolean)

    fun setPrivacy(privacy: PrivacyInfo)

    fun applyUserConsent(adapter: DTExchangeAdapter)

    fun setDebugLogging(enabled: Boolean)

    fun isSdkInitialized(): Boolean
}
