/*
 * Reports a show failure with the result's error message and two durations taken from the current
 * time: milliseconds since the placement was requested, and milliseconds past the cached result's
 * expiresAt.
 */
package com.fyber.offerwall

import app.ads.CacheKeyProvider
import app.ads.DisplayManager
import app.ads.AdSessionInfo as PlacementRequestResult
import app.ads.PlacementShow
import com.fyber.fairbid.common.lifecycle.DisplayResult

class ShowResultHandler(
    private val controller: DisplayManager,
    private val cacheKeyProvider: CacheKeyProvider,
) : (PlacementShow, DisplayResult) -> Unit {
    override fun invoke(placementShow: PlacementShow, displayResult: DisplayResult) {
        val now = System.currentTimeMillis()
        val timeTillShow = now - placementShow.requestTimestamp
        // Example: now 10,000 and expiresAt 12,000 give -2,000, so a negative value means the
        // result had not yet expired.
        val timeTillExpiration = now - (cacheKeyProvider as PlacementRequestResult).expiresAt
        controller.analyticsReporter.reportShowFailure(
            placementShow,
            timeTillShow,
            timeTillExpiration,
            displayResult.errorMessage,
        )
    }
}
