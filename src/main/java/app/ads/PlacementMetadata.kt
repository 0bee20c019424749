package app.ads

import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.placements.Placement

/** One network instance of a placement's ad unit, as a network's status screen lists it. */
data class PlacementMetadata(
    @JvmField val networkName: String,
    @JvmField val instanceId: String,
    @JvmField val type: Constants.AdType,
    @JvmField val placement: Placement,
    @JvmField val adUnit: AdUnit,
    @JvmField val placementId: Int,
    @JvmField val data: Map<String, Any>?
) {
    val adType: Constants.AdType get() = type

    @JvmField
    val bannerSize: BannerSize = if (placement.isMrec) BannerSize.MREC else BannerSize.SMART
}
