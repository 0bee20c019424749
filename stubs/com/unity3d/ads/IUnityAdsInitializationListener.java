// Stand-in for Unity Ads (com.unity3d.ads:unity-ads, not served here): told the result of initialization.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
