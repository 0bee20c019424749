package com.velvovik.mediation

import com.cleversolutions.ads.AdStatusHandler
import com.velvovik.internal.services.SettingsService

/**
 * Told when a network's initialization ended, whether it succeeded or not.
 */
fun interface MediationInitListener {
    fun onMediationInitialized(wrapper: MediationNetwork)
}

// The names the SDK's files use for the same types.
typealias InitListener = MediationInitListener
typealias InitializationListener = MediationInitListener
typealias PrivacyInfo = SettingsService
typealias PrivacySettings = SettingsService
typealias AdInfo = AdStatusHandler
