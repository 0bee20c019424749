package app.ads

import com.fyber.offerwall.DemandSource
import com.fyber.offerwall.FallbackRequestResolver

/** Reports that a placement request falls back to the exchange's fill, before that fill is loaded. */
class ExchangeFallbackListener(
    private val resolver: FallbackRequestResolver,
    private val reason: DemandSource
) : (MarketplaceAuction) -> Unit {
    override fun invoke(auction: MarketplaceAuction) {
        resolver.analyticsReporter.reportAuctionFallback(null, resolver.adUnit, resolver.mediationRequest, DtxFallbackReason(reason))
    }
}
