package app.ads

class MarketplaceAuction(
        val marketplaceAuctionResponse: MarketplaceAuctionResponse,
        startTime: Long,
        timeout: Long,
        private val auctionData: AuctionData
) : TimedRequest<AuctionData>(startTime, timeout, auctionData) {

    /**
     * The request handed to TimedRequest is the same auctionData passed in.
     */
    override fun getRequest() = auctionData
}
