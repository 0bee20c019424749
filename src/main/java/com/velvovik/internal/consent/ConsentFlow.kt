package com.velvovik.internal.consent

import com.google.android.play.core.appupdate.p_2
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.sdk.base.ThreadHelper

/**
 * The consent flow running now. It shows its platform on the top activity; the platform's answer
 * (1 accepted, 2 declined or "do not sell") becomes the user's privacy settings, which the
 * adapters are told.
 */
class ConsentFlow {

    var target: ConsentPlatform? = null
        private set

    fun start(platform: ConsentPlatform) {
        val activity = ServiceLocator.contextService?.topActivity()
        // Without an activity yet, the flow starts when the next one resumes.
        if (activity == null) {
            ServiceLocator.tryPost { start(platform) }
            return
        }
        target = platform
        platform.activity = activity
        ThreadHelper.postToMain(platform)
    }

    /**
     * Results from a platform other than the running one are dropped.
     */
    fun handleResult(sender: ConsentPlatform, resultCode: Int) {
        if (target != sender) return
        target = null
        sender.activity = null
        ThreadHelper.postToWorker { apply(resultCode) }
    }

    private fun apply(resultCode: Int) {
        if (resultCode != 1 && resultCode != 2) return
        val settings = ServiceLocator.settingsService
        val accepted = resultCode == 1
        if (settings.privacyLaw == "ccpa") settings.ccpaMode = if (accepted) 2 else 1
        else settings.gdprMode = if (accepted) 1 else 2
        settings.consent = resultCode
        ServiceLocator.contextService?.getApplication()?.let {
            p_2.a0(it).edit().putInt("privacy_gdpr", settings.gdprMode).putInt("privacy_ccpa", settings.ccpaMode).apply()
        }
        for (network in ServiceLocator.adapterRegistry.networks.values) {
            if (network != null && network.isInitialized) network.onUserPrivacyChanged(settings)
        }
    }
}
