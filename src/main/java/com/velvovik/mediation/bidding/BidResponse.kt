package com.velvovik.mediation.bidding

import org.json.JSONObject

/**
 * A network's bid: its price (cpm) and, for an OpenRTB response, the winning bid's JSON.
 */
class BidResponse(val price: Double, val json: JSONObject? = null) {

    /**
     * The first bid of an OpenRTB response.
     */
    constructor(response: JSONObject, bid: JSONObject) : this(bid.optDouble("price", 0.0), bid) {
        responseId = response.optString("id")
    }

    var responseId: String? = null

    /**
     * The ad markup that the network's SDK renders.
     */
    val adM: String?
        get() = json?.optString("adm")?.takeIf { it.isNotEmpty() }

    /**
     * A notice URL of the bid (key "nurl", "burl" or "lurl") with the OpenRTB macros filled in.
     */
    fun buildNoticeUrl(key: String, adMarkup: String?, price: Double, lossReason: Int): String? {
        val url = json?.optString(key)?.takeIf { it.isNotEmpty() } ?: return null
        return url.replace("\${AUCTION_PRICE}", price.toString())
            .replace("\${AUCTION_LOSS}", lossReason.toString())
            .replace("\${AUCTION_ID}", responseId.orEmpty())
            .replace("\${AUCTION_AD_ID}", json.optString("adid"))
    }
}
