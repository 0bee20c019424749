package cachedads

import app.ads.CachedAdBase

// The names the AdMob callback uses for FairBid's cached AdMob and GAM ads.
typealias GamCachedAd = CachedAdBase
typealias AdMobCachedRewardedAd = CachedAdBase
