package app.ads

import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.unity3d.ads.UnityAds

/**
 * Fixes the ad type and network name for Unity interstitials; an interstitial's show ends in
 * nothing more than the close.
 */
class UnityAdsInterstitialAd(
    metadataProvider: UnityAdsInterceptor,
    adDisplay: AdDisplay,
    activityProvider: ActivityProvider,
    placementId: String
) : UnityCachedAd(metadataProvider, adDisplay, activityProvider, placementId) {

    override val adType: Constants.AdType
        get() = Constants.AdType.INTERSTITIAL
    override val networkName: String
        get() = "UnityAdsInterstitialCachedAd"

    override fun createShowListener(): (UnityAds.UnityAdsShowCompletionState) -> Unit = {}
}
