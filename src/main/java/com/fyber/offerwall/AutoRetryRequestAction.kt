/*
 * Runs one automatic request for a mediation request. It logs the ad type and placement id, then
 * hands the request to the optional callback together with the manager instance, or loads it
 * directly.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.request.MediationRequest

class AutoRetryRequestAction(
    private val callback: ((Any?, MediationRequest) -> Unit)?,
    private val mediationManager: MediationManager,
) : (MediationRequest) -> Unit {
    override fun invoke(request: MediationRequest) {
        Logger.debug(
            "MediationManager - Running automatic request for " +
                "${request.adType} - ${request.placementId}",
        )
        // The elvis branch runs only when callback is null, because invoke returns Unit.
        callback?.invoke(MediationManager.getInstance(mediationManager), request)
            ?: mediationManager.loadAd(request, null)
    }
}
