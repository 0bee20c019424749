/*
 * Maps each exchange load error to the request failure it is reported as; any error not listed
 * here counts as unknown.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.marketplace.fairbid.bridge.MarketplaceAdLoadError

/** The request failure an exchange (Marketplace) load error stands for. */
object MarketplaceLoadErrors {
    @JvmStatic
    fun toRequestFailure(error: MarketplaceAdLoadError): RequestFailure {
        return when (error) {
            MarketplaceAdLoadError.FAILED_TO_LOAD_AD -> RequestFailure.UNAVAILABLE
            // Parse, readiness and validation errors all map to INTERNAL, apart from a missing
            // fill (UNAVAILABLE).
            MarketplaceAdLoadError.FAILED_TO_PARSE_AD_CONTENT -> RequestFailure.INTERNAL
            MarketplaceAdLoadError.FMP_NOT_READY_TO_LOAD_ADS -> RequestFailure.INTERNAL
            MarketplaceAdLoadError.RESPONSE_VALIDATION_FAILED -> RequestFailure.INTERNAL
            MarketplaceAdLoadError.UNSUPPORTED_AD_TYPE -> RequestFailure.CONFIGURATION_ERROR
            else -> RequestFailure.UNKNOWN
        }
    }
}
