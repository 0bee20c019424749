package app.ads

import com.unity3d.services.banners.BannerView

/** A loaded Unity Ads banner as the banner container shows it. */
class UnityBannerDisplay(bannerView: BannerView, val screenUtils: DisplayMetricsHelper) :
    NetworkBannerWrapper(bannerView, bannerView::destroy)
