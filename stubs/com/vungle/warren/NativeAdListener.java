// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): events of a native ad.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface NativeAdListener {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdLoadError(String placementId, VungleException exception);

    void onAdPlayError(String placementId, VungleException exception);

    void onAdClick(String placementId);

    void onAdLeftApplication(String placementId);

    void onAdImpression(String placementId);
}
