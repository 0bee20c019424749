package app.ads

import adcache.CachedAdBase
import app.fullscreen.MarketplaceRewardedAdUnit

/** An exchange (Marketplace) rewarded ad in the cache; its unit is set once it has loaded. */
abstract class RewardedAdHolder : CachedAdBase(0) {
    var rewardedUnit: MarketplaceRewardedAdUnit? = null
}
