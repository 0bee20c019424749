package com.fyber.offerwall

/** The exchange answered with a success status but a body that could not be read; c is the status. */
class n2_2(@JvmField val c: Int, message: String?) : Exception(message)

/** The exchange answered with an error status; c is the status. */
class y2_2(@JvmField val c: Int, message: String?) : Exception(message)

/** Why an auction's winner could not be loaded. */
sealed class AuctionError(message: String) : Exception(message) {
    class MissingNetworkModel : AuctionError("The waterfall has no programmatic entry for the winner")
    class MissingProgrammaticAdapter(networkName: String) : AuctionError("No programmatic adapter for $networkName")
    class MissingMarketplaceAdapter : AuctionError("No Marketplace adapter")
}
