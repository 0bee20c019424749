// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): what a native ad load tells.
package com.yandex.mobile.ads.nativeads;

import com.yandex.mobile.ads.common.AdRequestError;

public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd ad);
    void onAdFailedToLoad(AdRequestError error);
}
