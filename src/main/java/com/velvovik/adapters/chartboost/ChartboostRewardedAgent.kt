/*
 * Supplies a Chartboost rewarded ad for the full-screen base and reports completion when the SDK
 * signals an earned reward; all other callbacks are handled by the base.
 */
package com.velvovik.adapters.chartboost

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.events.RewardEvent

internal class ChartboostRewardedAgent(
    location: String,
    private val mediation: com.chartboost.sdk.Mediation
) : ChartboostFullscreenAgent(location), RewardedCallback {

    override fun createAd(): Ad {
        return  Rewarded(placementId, this, mediation)
    }

    override fun onRewardEarned(event: RewardEvent) {
        onAdCompleted()
    }
}
