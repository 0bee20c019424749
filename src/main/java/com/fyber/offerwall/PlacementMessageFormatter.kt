/*
 * Prefixes a message as "adType - name - message". The placement is read at each call, so later
 * changes to it show up.
 */
package com.fyber.offerwall

import ads.PlacementHolder

class PlacementMessageFormatter(
    private val state: PlacementHolder
) : (String) -> String {
    override fun invoke(message: String): String {
        val adFormat = state.placement.adType
        val name = state.placement.name
        return "$adFormat - $name - $message"
    }
}
