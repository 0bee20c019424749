/*
 * Provides an agent labelled AdMob that has no ad type and zero cpm, with price accuracy set to 2
 * when it is created.
 */
package com.velvovik.adapters.admob

import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.AdInfo
import com.velvovik.mediation.BaseAdAgent
import com.cleversolutions.ads.AdType

internal class AdMobPlaceholder(placementId: String) : BaseAdAgent(
    placementId,
    NetworkUnitInfo("AdMob")
), AdInfo {

    init {
        priceAccuracy = 2
    }

    override val adType: AdType
        get() = AdType.None

    override val cpm: Double
        get() = 0.0
}
