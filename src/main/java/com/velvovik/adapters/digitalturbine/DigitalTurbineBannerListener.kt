/*
 * Receives every DTExchange banner callback through one shared instance and routes each to the
 * agent that owns the placement in agents. The load is reported from onShow, which carries the
 * impression data and creative ID; onLoad only logs. An error destroys the SDK banner and drops
 * the owner from the map before mapping the failure reason to a load error code.
 */
package com.velvovik.adapters.digitalturbine

import android.util.Log
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import java.util.concurrent.ConcurrentHashMap

internal class DigitalTurbineBannerListener : BannerListener {

    companion object {
        val instance = DigitalTurbineBannerListener()

        /**
         * Maps each placement to its owning agent; agents write it when they request and dispose,
         * and each callback here reads it.
         */
        val agents = ConcurrentHashMap<String, DigitalTurbineBannerAgent>()
    }

    override fun onRequestStart(placementId: String) {

    }

    override fun onLoad(placementId: String) {
        agents[placementId]?.log("On Ad loaded. Wait of impression data", true)
            ?: Log.e("CAS.AI", "DigitalTurbine banner load with invalid placement: $placementId")
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        agents[placementId]?.let {
            it.impressionData = impressionData
            it.creativeIdentifier = impressionData.getCreativeId()
            it.onAdLoaded()
        } ?: Log.e("CAS.AI", "DigitalTurbine banner show with invalid placement: $placementId")
    }

    override fun onClick(placementId: String) {
        agents[placementId]?.onAdClicked()
    }

    override fun onError(placementId: String, error: BannerError) {
        Banner.destroy(placementId)
        // Removing here means a later disposeAd by this agent finds no ownership and does not
        // destroy the banner a second time.
        val agent = agents.remove(placementId)
        if (agent == null) Log.e("CAS.AI", "DigitalTurbine banner error with invalid placement: $placementId")
        else when (error.failure) {
            // A missing failure reason counts as no fill and gets code 3 with no message; every
            // other reason passes on the SDK message.
            null, RequestFailure.NO_FILL -> agent.onAdFailedToLoad(3)
            RequestFailure.CONFIGURATION_ERROR, RequestFailure.ADAPTER_NOT_STARTED -> agent.onAdFailedToLoad(
                error.errorMessage, 6
            )
            RequestFailure.NETWORK_ERROR, RequestFailure.TIMEOUT -> agent.onAdFailedToLoad(
                error.errorMessage, 2
            )
            RequestFailure.CAPPED -> agent.onAdFailedToLoad(
                error.errorMessage, 1004, 360
            )
            // A skipped request is logged and reported as a generic load failure.
            RequestFailure.SKIPPED -> {
                agent.warning(error.errorMessage ?: "UNKNOWN")
                agent.onAdFailedToLoad(error.errorMessage, 0)
            }
            else -> agent.onAdFailedToLoad(error.errorMessage, 0)
        }
    }
}
