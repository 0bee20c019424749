package app.ads

import org.json.JSONObject

/** The exchange's own ad won in an auction: its price and the markup the Marketplace SDK renders. */
class MarketplaceAuctionResponse(val price: Double, val markup: String, val json: JSONObject)
