/*
 * Declares a HyprMX banner listener built from a cached banner ad and a placement.
 */
package app.ads

import com.hyprmx.android.sdk.banner.HyprMXBannerListener
import com.hyprmx.android.sdk.placement.Placement

class HyprMXBannerListenerStub(
    cachedAd: HyprMXCachedBannerAd,
    placement: Placement
) : HyprMXBannerListener
