/*
 * Builds the impression data for a network result from its network model, its adapter, the given
 * eCPM and the user's current session. The price accuracy and instance id are chosen from the
 * model's d value. The country code comes from the application context, and the impression depth
 * comes from the session's count for the placement. A result without an adapter yields an
 * ImpressionDataUnavailable instead.
 */
package app.ads

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.sdk.session.UserSessionTracker

abstract class ImpressionDataFactory2 {

    companion object {
        @JvmStatic
        fun createImpressionData(networkResult: NetworkResult, ecpm: Double, sessionTracker: UserSessionTracker): ImpressionData {
            val networkModel = networkResult.networkModel
            val eCpmOrigin = networkModel.d
            // A zero eCPM always gives UNDISCLOSED. A nonzero eCPM gives PREDICTED when d is 1 and
            // PROGRAMMATIC for any other d. For example, ecpm 1.5 with d 2 gives PROGRAMMATIC.
            val priceAccuracy =
                if (ecpm == 0.0) ImpressionData.PriceAccuracy.UNDISCLOSED else if (eCpmOrigin == 1) ImpressionData.PriceAccuracy.PREDICTED else ImpressionData.PriceAccuracy.PROGRAMMATIC
            val placement = networkModel.c
            val adapter = networkResult.networkAdapter
            if (adapter == null) {
                Logger.warn("ImpressionDataInternal - the network result is incorrect: it's missing network adapter. Falling back to ImpressionDataUnavailable…")
                // The fallback keeps only the placement type and fills the other fields with 0,
                // null and "0".
                return ImpressionDataUnavailable(placement.placementType, 0, null, "0")
            }
            val demandSourceName = networkResult.demandSource
            val networkName = adapter.marketingName
            val networkAdapterVersion = adapter.marketingVersion
            // An instance id is reported only when d is 1 or 2. Values other than 0, 1 and 2 give
            // null.
            val instanceId =
                when (networkModel.d) {
                    0 -> throw NullPointerException()
                    1, 2 -> {
                        networkModel.instanceId
                    }
                    else -> null
                }

            val placementType = placement.placementType
            val context = e_2.b.c().application.applicationContext
            val countryIsoCode = context?.let {
                // An empty ISO code becomes null rather than an empty string, and a non-empty code
                // is uppercased, so "de" becomes "DE".
                Utils.getCountryIso(it)?.takeIf { it.isNotEmpty() }?.uppercase()
            }
            val impressionId = networkResult.impressionId
            val advertiserDomain = networkResult.advertiserDomain
            val creativeId = networkResult.creativeId
            val campaignId = networkResult.campaignId
            // The depth is the number of impressions recorded for this placement in the current
            // session only.
            val sessionImpressionDepth = sessionTracker.currentSession.impressionsFor(placement)
            val auctionId = networkModel.e.toString()

            return ImpressionDataImpl(
                ecpm,
                priceAccuracy,
                demandSourceName,
                networkName,
                networkAdapterVersion,
                instanceId,
                placementType,
                countryIsoCode,
                impressionId,
                advertiserDomain,
                creativeId,
                campaignId,
                sessionImpressionDepth,
                auctionId
            )
        }
    }
}
