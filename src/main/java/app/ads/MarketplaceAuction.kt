/*
 * Pairs a marketplace auction response with timing. getRequest returns the same auction data
 * passed to TimedRequest.
 */
package app.ads

import app.ads.AdInfo2 as AuctionData

class MarketplaceAuction(
        val marketplaceAuctionResponse: MarketplaceAuctionResponse,
        startTime: Long,
        timeout: Long,
        private val auctionData: AuctionData
) : TimedRequest(startTime, timeout, auctionData) {

    override fun getRequest() = auctionData
}
