package app.ads

import app.fullscreen.MarketplaceRewardedAdUnit
import com.fyber.fairbid.mediation.abstr.CachedAd

/** An exchange (Marketplace) rewarded ad in the cache; its unit is set once it has loaded. */
abstract class RewardedAdHolder : CachedAd {
    var rewardedUnit: MarketplaceRewardedAdUnit? = null
}
