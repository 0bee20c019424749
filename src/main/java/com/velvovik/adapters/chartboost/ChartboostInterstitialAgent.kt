/*
 * Supplies a Chartboost interstitial for the full-screen base, built for this placement with this
 * agent as its callback and with the mediation object.
 */
package com.velvovik.adapters.chartboost

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.callbacks.InterstitialCallback

internal class ChartboostInterstitialAgent(
    location: String,
    private val mediation: com.chartboost.sdk.Mediation
) : ChartboostFullscreenAgent(location), InterstitialCallback {

    override fun createAd(): Ad {
        return Interstitial(placementId, this, mediation)
    }
}
