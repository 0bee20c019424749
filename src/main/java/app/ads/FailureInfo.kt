package app.ads

import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize

/** The request an event is about: its ids, ad type, placement and banner options. */
class FailureInfo(
    val requestId: Int?,
    val sessionId: String?,
    val auctionType: Int?,
    val placementId: Int?,
    val bannerSize: BannerSize?,
    val refreshMode: BannerOptions.RefreshMode?
) {
    /** Whether the request was made by the SDK itself rather than the app. */
    var isAutoRequest: Boolean? = null

    /** Whether the event tells of a failure that matters; the test suite's own events say false. */
    var isCritical: Boolean? = null

    fun toMap(): Map<String, Any?> = linkedMapOf(
        "request_id" to requestId,
        "mediation_session_id" to sessionId,
        "ad_type" to auctionType,
        "placement_id" to placementId,
        "banner_size" to bannerSize?.name,
        "refresh_mode" to refreshMode?.name,
        "is_auto_request" to isAutoRequest,
        "is_critical" to isCritical
    ).filterValues { it != null }
}
