/*
 * Bundles one ad session's placement, ad unit, mediation request and timing with optional results
 * from the waterfall, bidding and network fetch. Ad type and placement id are read through from
 * the placement. The kind of the ad source decides which stored result supplies the ad info, and
 * an empty response carrying the expiry time is the fallback.
 */
package app.ads

import androidx.core.app.v0_2
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.NetworkResult
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.offerwall.pg
import app.ads.AdUnit as PlacementConfig
import app.ads.ExchangeFallback as AdUnitState
import app.ads.AdInfo2 as AdInfo
import app.ads.NoFallbackEvent as NoAdSource

/**
 * Contains display info for an advertisement session
 * (including particular network specifics, if any).
 */
class AdSessionInfo(
    val placement: Placement,
    val adUnit: PlacementConfig,
    @JvmField val mediationRequest: MediationRequest,
    val requestedAt: Long,
    val expiresAt: Long,
    val auditResult: WaterfallAuditResult? = null,
    val bidResult: TimedRequest? = null,
    val adUnitState: AdUnitState? = null,
    val networkResult: NetworkResult? = null,
    val adSource: v0_2? = null,
    val adSourceOverride: MarketplaceAdSource? = null,
) : CacheKeyProvider {

    val adType: Constants.AdType
        get() = placement.adType

    /**
     * True only when a network result exists and its fetch result reports success; a null
     * networkResult gives false.
     */
    fun isNetworkFetchSuccessful() = networkResult?.takeIf { it.fetchResult.isSuccess } != null

    override val placementId: Int
        get() = placement.id

    /**
     * Empty, no-fallback or null sources, and any null link in the chosen chain, all fall through
     * to EmptyAdResponse(expiresAt). For example, a TimedAdSource with bidResult null gives that
     * empty response.
     */
    fun resolveAdInfo(): AdInfo {
        return when(adSource) {
            is EmptyAdSource, is NoAdSource, null -> null
            is TimedAdSource, is  RequestAdSource -> bidResult?.request
            is MarketplaceAdSource -> adUnitState?.getResult()?.request
            else -> null
        } ?: EmptyAdResponse(expiresAt)
    }

    /**
     * pg.a(this) runs at construction to build the initializer. Kotlin's lazy then runs that
     * initializer once, on first access, synchronized by default.
     */
    val lazyDisplayInfo = lazy(pg.a(this))
}
