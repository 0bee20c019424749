/*
 * Holds the outcome of one auction as fixed values given at construction and hands each one back
 * through the getters its base type declares, with no computation or later change. Only the start
 * time is passed on to the base constructor.
 */
package app.ads

import com.fyber.offerwall.MediationNetworkType
import org.json.JSONObject
import app.ads.AdInfo2 as AuctionData

class AuctionResult(
    private val trackingUrls: TrackingUrls,
    private val creativeId: String?,
    private val networkInstanceId: String?,
    private val auctionId: String?,
    private val transactionId: String?,
    private val price: Double,
    private val valid: Boolean,
    private val extras: JSONObject?,
    private val demandSourceType: MediationNetworkType,
    private val markup: String,
    private val auctionHeaders: Map<String, String>,
    private val timestamp: Long?,
    startTime: Long) : AuctionData(startTime) {

    override fun getPrice(): Double = price

    override fun getNetworkInstanceId(): String? = networkInstanceId

    override fun getAuctionId(): String? = auctionId

    override fun getTransactionId(): String? = transactionId

    override fun getTimestamp(): Long? = timestamp

    override fun isValid(): Boolean = valid

    override fun getExtras(): JSONObject? = extras

    override fun getDemandSourceType(): MediationNetworkType = demandSourceType

    override fun getMarkup(): String = markup

    override fun getAuctionHeaders(): Map<String, String> = auctionHeaders

    /**
     * No raw JSON is kept for this result, so this always returns null, even when extras are
     * present.
     */
    override fun getRawJson(): JSONObject? = null

    override fun getTrackingUrls(): TrackingUrls = trackingUrls

    override fun getCreativeId(): String? = creativeId
}
