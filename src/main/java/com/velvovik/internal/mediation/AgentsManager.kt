package com.velvovik.internal.mediation

import android.content.Context
import ads.AdSize2
import com.cleversolutions.ads.AdType
import com.velvovik.mediation.BaseAdAgent

/**
 * What runs a set of units (the waterfall or the bidding of one format), as its units see it.
 */
internal interface AgentsManager : AgentLoadListener {
    val type: AdType

    val context: Context?

    val bannerSize: AdSize2?

    /**
     * A unit's status changed (loaded, failed, timed out, toggled).
     */
    fun onUnitFinished(unit: BaseAdAgent)

    fun logUnit(message: String, unit: BaseAdAgent)

    fun reportError(message: String, unit: BaseAdAgent)

    fun findBannerSize(): AdSize2? = bannerSize

    fun onAgentResponse(unit: BaseAdAgent) = onUnitFinished(unit)

    fun onChangeStatus(unit: BaseAdAgent) = onUnitFinished(unit)

    fun dispatchUnitEvent(unit: BaseAdAgent) = onUnitFinished(unit)

    fun log(message: String, unit: BaseAdAgent) = reportError(message, unit)

    fun warning(message: String, unit: BaseAdAgent) = logUnit(message, unit)
}
