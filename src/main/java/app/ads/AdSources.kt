package app.ads

import androidx.core.app.v0_2
import com.fyber.offerwall.DemandSource

/** The ad is the auction's answer to the request. */
object TimedAdSource : v0_2(false, "Auction", null, null)

/** The ad is the waterfall's answer to a request that ran no auction. */
object RequestAdSource : v0_2(false, "Waterfall", null, null)

/** There is no ad to show. */
object EmptyAdSource : v0_2(false, "Empty", null, null)

/** The request gave no ad, and no fallback was taken yet. */
class NoFallbackEvent : v0_2(false, "NoFallback", null, null)

/** The ad is the exchange fallback's answer. */
class MarketplaceAdSource(fallbackReason: DemandSource) : v0_2(true, "ExchangeFallback", "exchange_fallback", fallbackReason)
