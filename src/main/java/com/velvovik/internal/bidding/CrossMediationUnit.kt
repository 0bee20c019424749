/*
 * A bidding unit that never bids: a request only logs its placementId, and it never reports
 * cached, so the ready-unit searches skip it.
 */
package com.velvovik.internal.bidding

import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.mediation.MediationAgent
import com.velvovik.mediation.bidding.BiddingAdBase

import kotlin.NotImplementedError

internal class CrossMediationUnit(
    index: Int,
    data: NetworkUnitInfo,
    mediation: String
) : BiddingAdBase(
    mediation,
    index,
    data
) {
    val displayName = when (placementId) {
        "admob" -> "AdMob"
        "max" -> "AppLovin"
        "is" -> "IronSource"
        else -> placementId
    }

    override fun startRequest(request: BidRequestBuilder) {
        log("Cross mediation: $placementId")
    }

    /**
     * The throw reaches loadContent's catch, which marks the unit failed.
     */
    override fun createAgent(): MediationAgent {
        throw NotImplementedError()
    }

    override fun isAdCached() = false
}
