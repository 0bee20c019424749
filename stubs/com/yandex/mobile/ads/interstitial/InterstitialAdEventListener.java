// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): events of a shown interstitial ad.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface InterstitialAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError error);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData data);

}
