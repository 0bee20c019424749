/*
 * Declares the reports made along a placement request's life: the auction request and its
 * response, error or fallback, PMN and FMP load errors including late ones, TPN fetch attempts and
 * outcomes, banner refresh triggers and failures, discarded fills, show failures and missing
 * creative metadata. Implementations turn each call into an event; callers only pick the method
 * and pass the request's context.
 */
package app.ads

import androidx.core.app.v0_2
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.placements.WaterfallAuditResult
import com.fyber.offerwall.m0_2
import app.ads.AdInfo2 as AdInfo
import app.ads.AdUnit as PlacementConfig

/** The mediation, auction, banner refresh and show outcomes that are reported as events. */
interface EventReporter {
    /**
     * Takes the same parameters as reportPmnLoadError; adInfo is nullable in both.
     */
    fun reportPmnLateLoadError(networkModel: NetworkModel, placement: Placement, adUnit: PlacementConfig, mediationRequest: MediationRequest, adInfo: AdInfo?, errorMessage: String, latency: Long)
    fun reportBannerRefreshNoFill(mediationRequest: MediationRequest)
    fun reportUnsupportedAdType(mediationRequest: MediationRequest, networkModel: NetworkModel, errorMessage: String)
    /**
     * Success and error answers both carry latency, statusCode and the fallback flag; the error
     * variant adds the placement and an error message.
     */
    fun reportAuctionResponseSuccess(mediationRequest: MediationRequest, adUnit: PlacementConfig, latency: Long, statusCode: Int, fallback: Boolean)
    fun reportAuctionInvalidResponse(placement: Placement, adUnit: PlacementConfig, mediationRequest: MediationRequest)
    fun reportPmnLoadError(networkModel: NetworkModel, placement: Placement, adUnit: PlacementConfig, mediationRequest: MediationRequest, adInfo: AdInfo?, errorMessage: String, latency: Long)
    /**
     * model is nullable: ExchangeFallbackListener passes null with a DtxFallbackReason as the
     * result source.
     */
    fun reportAuctionFallback(model: NetworkModel?, adUnit: PlacementConfig, mediationRequest: MediationRequest, resultSource: v0_2)
    /**
     * refreshInterval is a plain Int here, while reportBannerRefreshTrigger takes a nullable
     * interval in milliseconds.
     */
    fun reportBannerRefreshWrongMode(mediationRequest: MediationRequest, refreshInterval: Int)
    fun reportAuctionRequest(mediationRequest: MediationRequest, latency: Long, placement: Placement, auditResult: WaterfallAuditResult, fallback: Boolean)
    /**
     * An attempt and a cap report take only the request and the network model.
     */
    fun reportTpnFetchAttempt(mediationRequest: MediationRequest, networkModel: NetworkModel)
    fun reportTpnFetchCapped(mediationRequest: MediationRequest, networkModel: NetworkModel)
    /**
     * Fetch outcome reports take latency and the cached flag; fill and no-fill add age, and only
     * no-fill takes an optional error message.
     */
    fun reportTpnFetchTimeout(mediationRequest: MediationRequest, networkModel: NetworkModel, latency: Long, cached: Boolean)
    fun reportTpnFetchFill(mediationRequest: MediationRequest, networkModel: NetworkModel, latency: Long, cached: Boolean, age: Long)
    fun reportTpnFetchNoFill(mediationRequest: MediationRequest, networkModel: NetworkModel, latency: Long, cached: Boolean, age: Long, errorMessage: String?)
    /**
     * The reason is of type m0_2.
     */
    fun reportAdapterNotStarted(mediationRequest: MediationRequest, networkModel: NetworkModel, reason: m0_2)
    fun reportBannerRefreshUiError(mediationRequest: MediationRequest, model: NetworkModel?, errorMessage: String)
    fun reportBannerRefreshTrigger(mediationRequest: MediationRequest, refreshIntervalMsec: Int?)
    fun reportAuctionResponseError(placement: Placement, adUnit: PlacementConfig, mediationRequest: MediationRequest, latency: Long, statusCode: Int, errorMessage: String, fallback: Boolean)
    /**
     * adInfo is nullable in this and the FMP reports, and every one of them carries an error
     * message.
     */
    fun reportPmnResponseFailure(placement: Placement, adUnit: PlacementConfig, mediationRequest: MediationRequest, adInfo: AdInfo?, errorMessage: String)
    fun reportFmpLateLoadError(placement: Placement, adUnit: PlacementConfig, mediationRequest: MediationRequest, adInfo: AdInfo?, errorMessage: String, latency: Long)
    /**
     * Of the FMP reports, only this and the auction FMP failure carry the fallback flag.
     */
    fun reportFmpLoadError(placement: Placement, adUnit: PlacementConfig, mediationRequest: MediationRequest, adInfo: AdInfo?, errorMessage: String, latency: Long, fallback: Boolean)
    fun reportAuctionFmpResponseFailure(placement: Placement, adUnit: PlacementConfig, mediationRequest: MediationRequest, adInfo: AdInfo?, errorMessage: String, fallback: Boolean)
    /**
     * Takes the whole AdSessionInfo of the discarded result rather than its parts.
     */
    fun reportFillDiscarded(placementRequestResult: AdSessionInfo)
    /**
     * errorMessage is nullable; latency and age are given as Longs.
     */
    fun reportShowFailure(placementShow: PlacementShow, latency: Long, age: Long, errorMessage: String?)
    /**
     * The reason comes from MissingMetadataException.MissingMetadataReason.
     */
    fun reportMissingMetadata(placementShow: PlacementShow, reason: MissingMetadataException.MissingMetadataReason)
}
