package com.velvovik.internal.services

import com.cleversolutions.ads.AdStatusHandler
import java.text.DecimalFormat

/**
 * The running session as the show flow sees it: counts each impression and its revenue.
 */
internal object Session {

    val analytics: AnalyticsService
        get() = ServiceLocator.analytics

    val formatForPrice: DecimalFormat
        get() = ServiceLocator.format

    val isTestMode: Boolean
        get() = ServiceLocator.testMode

    val connectionMonitor: NetworkStateManager
        get() = ServiceLocator.networkState

    val applicationHolder: ApplicationHolder
        get() = ServiceLocator.contextService!!

    val adapterRegistry: AdapterRegistry
        get() = ServiceLocator.adapterRegistry

    /**
     * Holds back the next timeout check until expiresAt (set when a fullscreen ad closes).
     */
    var timeoutTracker: TimeoutTracker? = TimeoutTracker()

    class TimeoutTracker {
        var expiresAt = 0L
    }

    fun isAppPaused(): Boolean = ServiceLocator.contextService?.isPaused == true

    /**
     * Counts one impression and adds its revenue (cpm per thousand, kept in micros), saving both.
     */
    fun trackAdEvent(ad: AdStatusHandler, name: String) {
        ServiceLocator.impressionDepth++
        ServiceLocator.impressionRevenue += Math.round(ad.cpm * 1000.0)
        val app = ServiceLocator.contextService?.getApplication() ?: return
        com.google.android.play.core.appupdate.p_2.a0(app).edit()
            .putInt("prefs_impression_depth", ServiceLocator.impressionDepth)
            .putLong("prefs_impression_revenue", ServiceLocator.impressionRevenue)
            .apply()
    }
}
