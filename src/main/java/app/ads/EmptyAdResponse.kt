/*
 * Describes an ad response with no content: apart from the timeout passed to AdInfo2, it reports
 * price 0.0, an unknown network type, no tracking, no headers and null for every other field.
 */
package app.ads

import com.fyber.offerwall.MediationNetworkType
import org.json.JSONObject

class EmptyAdResponse(timeoutMillis: Long) : AdInfo2(timeoutMillis) {

    override fun getPrice() = 0.0

    override fun getCurrency(): String? = null

    override fun getMarkup(): String? = null

    override fun getDemandSourceType() = MediationNetworkType.UNKNOWN

    override fun getNetworkName(): String? = null

    override fun getSessionId(): String? = null

    override fun getPlacementName(): String? = null

    override fun getBidResponse(): JSONObject? = null

    override fun getExtras(): JSONObject? = null

    /**
     * Always false, whatever timeout the response was built with.
     */
    override fun isValid() = false

    override fun getExpirationTime(): Long? = null

    override fun getTrackingUrls(): TrackingUrls = TrackingUrls.NO_TRACKING

    override fun getAuctionHeaders(): Map<String, String> = emptyMap()
}
