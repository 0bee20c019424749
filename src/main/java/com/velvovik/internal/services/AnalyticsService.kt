package com.velvovik.internal.services

import android.os.Bundle
import android.util.Log

/**
 * The SDK's ad events for the app's analytics. The settings' event flags choose which are sent:
 * 1 fullscreen, 2 banner, 4 last-page ads, 8 none at all, 16 skipped shows.
 */
class AnalyticsService {

    var flags = 4

    val features: Int
        get() = flags

    /**
     * The share of events that is sent, from the settings' sample percent.
     */
    var rate = 1f

    /**
     * Scales the reported impression price.
     */
    var priceMultiplier = 1f

    fun sendEvent(params: Bundle, name: String) {
        Log.d("CAS.AI", "Event $name: $params")
    }

    fun logEvent(params: Bundle, name: String) = sendEvent(params, name)
}
