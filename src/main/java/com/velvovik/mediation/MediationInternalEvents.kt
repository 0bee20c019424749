package com.velvovik.mediation

/**
 * Internal events of the mediation, for a handler that follows it (such as a debugging view).
 */
interface MediationInternalEvents {

    /**
     * Told each time a unit of the waterfall or the bidding changed its status.
     */
    fun interface Handler {
        fun onUnitEvent(unit: BaseAdAgent)
    }
}
