/*
 * Routes Vungle play callbacks to whichever cached ad it was built with; each constructor sets
 * exactly one of the three fields and leaves the others null. Each handler checks the interstitial
 * first, then the rewarded ad, then, for clicks only, the banner, and calls the matching method on
 * that one ad. Rewards reach only rewarded ads, and the left-application and three-argument end
 * callbacks do nothing.
 */
package app.ads

import com.vungle.warren.PlayAdCallback
import com.vungle.warren.error.VungleException

class VungleAdCallback : PlayAdCallback {
    private var interstitialAd: VungleCachedInterstitialAd? = null
    private var rewardedVideoAd: VungleCachedRewardedAd? = null
    private var cachedBannerAd: VungleCachedBannerAd? = null

    constructor(cachedBannerAd: VungleCachedBannerAd) {
        this.cachedBannerAd = cachedBannerAd
    }

    constructor(interstitialAd: VungleCachedInterstitialAd) {
        this.interstitialAd = interstitialAd
    }

    constructor(rewardedVideoAd: VungleCachedRewardedAd) {
        this.rewardedVideoAd = rewardedVideoAd
    }

    override fun onAdLeftApplication(id: String) {
    }

    override fun creativeId(creativeId: String?) {
        if (interstitialAd != null) {
            interstitialAd?.creativeId(creativeId)
        } else if (rewardedVideoAd != null) {
            rewardedVideoAd?.creativeId(creativeId)
        }
    }

    /**
     * This single-id end callback is the one that closes the cached ad; the three-argument
     * overload below ignores its arguments and does nothing.
     */
    override fun onAdEnd(id: String) {
        if (interstitialAd != null) {
            interstitialAd?.onClose()
        } else if (rewardedVideoAd != null) {
            rewardedVideoAd?.onClose()
        }
    }

    override fun onAdEnd(id: String, wasSuccessfulView: Boolean, wasCallToActionClicked: Boolean) {
    }

    /**
     * Ad start is reported to the cached ad as a load, not as an impression; impressions come from
     * onAdViewed.
     */
    override fun onAdStart(id: String) {
        if (interstitialAd != null) {
            interstitialAd?.onLoad()
        } else if (rewardedVideoAd != null) {
            rewardedVideoAd?.onLoad()
        }
    }

    override fun onAdViewed(id: String) {
        if (interstitialAd != null) {
            interstitialAd?.onImpression()
        } else if (rewardedVideoAd != null) {
            rewardedVideoAd?.onImpression()
        }
    }

    /**
     * Only a rewarded ad receives completion; an interstitial or banner callback ignores the
     * reward.
     */
    override fun onAdRewarded(id: String) {
        if (rewardedVideoAd != null) {
            rewardedVideoAd?.onCompletion()
        }
    }

    override fun onAdClick(id: String) {
        if (interstitialAd != null) {
            interstitialAd?.onClick()
        } else if (rewardedVideoAd != null) {
            rewardedVideoAd?.onClick()
        } else if (cachedBannerAd != null) {
            cachedBannerAd?.onClick()
        }
    }

    /**
     * Errors reach only interstitial and rewarded ads; a callback built for a banner ignores them.
     */
    override fun onError(id: String, exception: VungleException) {
        if (interstitialAd != null) {
            interstitialAd?.onShowError(id, exception)
        } else if (rewardedVideoAd != null) {
            rewardedVideoAd?.onShowError(id, exception)
        }
    }
}
