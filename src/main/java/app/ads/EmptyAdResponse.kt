package app.ads

import com.fyber.offerwall.`o2$b`
import org.json.JSONObject

class EmptyAdResponse(timeoutMillis: Long) : AdInfo2(timeoutMillis) {

    override val price = 0.0

    override val currency: String? = null

    override val adMarkup: String? = null

    override val demandSourceType = `o2$b`.UNKNOWN

    override val networkName: String? = null

    override val sessionId: String? = null

    override val placementName: String? = null

    override val bidResponse: JSONObject? = null

    override val extras: JSONObject? = null

    /**
     * This response always reports itself as invalid. It has zero price, no markup, no network, no
     * tracking and no headers.
     */
    override val isValid = false

    override val expirationTime: Long? = null

    override val trackingUrls: TrackingUrls = TrackingUrls.NO_TRACKING

    override val auctionHeaders: Map<String, String> = emptyMap()
}
