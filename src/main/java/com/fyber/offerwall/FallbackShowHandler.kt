/*
 * Binds a display to the placement show once the fallback lookup finishes. It uses the fallback's
 * own display when a network result exists and otherwise uses the original display passed in.
 */
package com.fyber.offerwall

import app.ads.PlacementShow
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.NetworkResult

class FallbackShowHandler(
    private val placementShow: PlacementShow,
    private val fallbackAction: () -> Unit,
    private val adDisplay: AdDisplay,
) : (NetworkResult?) -> Unit {
    override fun invoke(nr: NetworkResult?) {
        nr?.let { placementShow.bindDisplay(placementShow.showAd(it, fallbackAction)) } ?: run {
            Logger.debug("PlacementShow - No available fallback to show")
            placementShow.bindDisplay(adDisplay)
        }
    }
}
