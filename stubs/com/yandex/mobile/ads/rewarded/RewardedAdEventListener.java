// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): events of a shown rewarded ad.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public interface RewardedAdEventListener {
    void onAdShown();

    void onAdFailedToShow(AdError error);

    void onAdDismissed();

    void onAdClicked();

    void onAdImpression(ImpressionData data);

    void onRewarded(Reward reward);
}
