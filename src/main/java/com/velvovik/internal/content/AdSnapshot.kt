/*
 * Freezes an impression's identity at construction and derives a price that is scaled by the
 * analytics multiplier and rounded to six decimals. An AdMob identifier that contains '/' is
 * relabelled as the "CASExchange" network.
 */
package com.velvovik.internal.content

import ads.AdImpression
import com.velvovik.internal.services.Session

internal class AdSnapshot(
    ad: AdImpression,
    cpm: Double,
    val accuracy: Int
) : AdImpression {

    override val adType = ad.adType
    override val identifier = ad.identifier
    override val creativeIdentifier = ad.creativeIdentifier
    override val network = if (ad.network == "AdMob" && identifier.contains('/')) "CASExchange" else ad.network
    /**
     * A priceAccuracy of 2 forces the price to 0. Otherwise, cpm 0.0012345678 with multiplier 1.0
     * gives rint(1234.5678) = 1235, so the value is 0.001235.
     */
    val cpmValue: Double = if (accuracy == 2) 0.0 else {
        val analytics = Session.analytics
        val features = analytics.features
        // The multiplier is skipped when feature 0x80 or 0x100 is set without 0x200
        val multiplier = if (features and 0x200 != 0x200 && (features and 0x80 == 0x80 || features and 0x100 == 0x100)) 1.0f else analytics.priceMultiplier
        Math.rint(cpm * multiplier * 1E6) / 1E6
    }

    /**
     * Converts back to the agent's scale, so 0.0025 is reported as 2.5.
     */
    override val cpm: Double
        get() = cpmValue * 1000.0
}
