package app.ads

import net.pubnative.lite.sdk.interstitial.HyBidInterstitialAd

// The constructor arguments are only checked, not kept; the callbacks do nothing.
class HyBidInterstitialListener(
    interstitialTPNAdapter: DisplayableAd,
    verveErrorHelper: VerveErrorHelper
) : HyBidInterstitialAd.Listener {
    override fun onInterstitialLoaded() {
    }

    override fun onInterstitialLoadFailed(reason: Throwable?) {
    }

    override fun onInterstitialImpression(ad: HyBidInterstitialAd?) {
    }

    override fun onInterstitialDismissed(ad: HyBidInterstitialAd?) {
    }

    override fun onInterstitialClick(ad: HyBidInterstitialAd?) {
    }
}
