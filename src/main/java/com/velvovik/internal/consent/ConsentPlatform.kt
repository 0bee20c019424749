/*
 * ConsentPlatform is the base for consent UIs. run decides whether to show now, skip, or report
 * code 12, and subclasses supply show and status. Results go through reportError to the shared
 * consentFlow, with this platform as the sender.
 */
package com.velvovik.internal.consent

import android.app.Activity
import com.velvovik.internal.content.FullscreenAdPresenter
import com.velvovik.internal.services.ServiceLocator

abstract class ConsentPlatform : Runnable {

    var activity: Activity? = null
    var failed = false

    var privacyPolicyUrl: String? = null

    var hasStatus: Boolean = false

    abstract val status: Int

    override fun run() {
        val activity = activity
        // With no usable activity, only a failed platform reports code 12; otherwise run returns
        // silently.
        if (activity == null || activity.isFinishing) {
            if (failed) reportError(12)
            else ServiceLocator.adapterRegistry
            return
        }

        // A platform that has not failed also waits while a fullscreen ad is showing or while the
        // current activity is the ads library's AdActivity.
        if (!failed) {
            if (FullscreenAdPresenter.current != null) return
            if (activity.javaClass.name == "com.google.android.gms.ads.AdActivity") {
                return
            }
        }
        ServiceLocator.adapterRegistry
        show(activity)
    }

    abstract fun show(activity: Activity)

    open fun reportError(errorCode: Int) {
        ServiceLocator.consentFlow.handleResult(this, errorCode)
    }
}
