// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): told the result of a load.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
