/*
 * PNAdView listener built from a banner adapter and an error helper.
 */
package app.ads

import net.pubnative.lite.sdk.views.PNAdView

class VerveBannerListener(
    bannerTPNAdapter: BannerTPNAdapter,
    verveErrorHelper: VerveErrorHelper
) : PNAdView.Listener
