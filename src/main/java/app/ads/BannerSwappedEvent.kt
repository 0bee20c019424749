package app.ads

import com.fyber.fairbid.internal.Constants

/** A placement's banner moved to another place on screen, with the last display event it had. */
class BannerSwappedEvent(placementId: Int, val lastEvent: DisplayRequest?) :
    AdRequestBase(Constants.AdType.BANNER, placementId) {
    override fun getPriority(): Int = 3
}
