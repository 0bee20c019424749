/*
 * Holds auction values given at construction and exposes them through the AdInfo2 accessors. Only
 * tracking URLs, price, demand source type, auction headers and expiry time carry data. Every
 * other accessor returns null, isTest returns false, and fetchTime goes straight to the base
 * class.
 */
package app.ads

import com.fyber.offerwall.MediationNetworkType
import org.json.JSONObject

class AuctionResult2(
    private val trackingUrls: TrackingUrls,
    private val price: Double,
    private val demandSourceType: MediationNetworkType,
    private val auctionHeaders: Map<String, String>,
    private val expiryTime: Long?,
    fetchTime: Long
) : AdInfo2(fetchTime) {

    override fun getTrackingUrls() = trackingUrls

    override fun getCurrency() = null

    override fun getErrorMessage(): String? = null

    override fun getExtras() = null

    override fun getPrice() = price

    override fun getDemandSourceType() = demandSourceType

    override fun getAuctionHeaders() = auctionHeaders

    override fun getExpiryTime() = expiryTime

    override fun getSessionId() = null

    override fun getCreativeId() = null

    override fun getMarkup() = null

    override fun getRawJson(): JSONObject? = null

    override fun isTest() = false
}
