package app.ads

import com.adcolony.sdk.AdColonyAdView

/** A loaded AdColony banner as the banner container shows it. */
class AdColonyDisplay(adView: AdColonyAdView, val screenUtils: DisplayMetricsHelper) :
    NetworkBannerWrapper(adView, { adView.destroy() })
