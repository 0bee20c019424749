package app.ads

import org.json.JSONObject

/**
 * The exchange's own ad won in an auction: the exchange's answer (its "ad" holds the markup the
 * Marketplace SDK renders), the answer's headers and the price.
 */
class MarketplaceAuctionResponse(val json: JSONObject, val headers: Map<String, String>, val price: Double) {
    val markup: String
        get() = json.optJSONObject("ad")?.optString("markup", "") ?: ""
}
