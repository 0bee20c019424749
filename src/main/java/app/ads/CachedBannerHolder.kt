package app.ads

import cache.CachedAd
import com.fyber.fairbid.common.banner.BannerWrapper

/**
 * Keeps the banner ad and its wrapper reachable for as long as this holder is referenced.
 */
class CachedBannerHolder(
    val cachedBannerAd: MarketplaceCachedBannerAd,
    // held only to keep a hard reference to the banner wrapper
    private val bannerWrapper: BannerWrapper
) : CachedAd
