// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): told the result of a load.
package com.yandex.mobile.ads.rewarded;

import com.yandex.mobile.ads.common.AdRequestError;

public interface RewardedAdLoadListener {
    void onAdLoaded(RewardedAd ad);

    void onAdFailedToLoad(AdRequestError error);
}
