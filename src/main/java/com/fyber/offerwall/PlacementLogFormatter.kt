/*
 * Prefixes a message as "adType - name - message", reading the held placement anew on every call.
 */
package com.fyber.offerwall

import ads.PlacementHolder

class PlacementLogFormatter(
    private val state: PlacementHolder
) : (String) -> String {
    override fun invoke(message: String): String {
        val adFormat = state.placement.adType
        val name = state.placement.name
        return "$adFormat - $name - $message"
    }
}
