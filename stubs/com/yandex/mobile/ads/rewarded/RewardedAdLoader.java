// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): loads rewarded ads: answers at once, with no fill when a test set it.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;

import adstandin.AdScreen;

public class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        AdScreen.post(() -> {
            if (listener == null) return;
            if (AdScreen.isNoFill("Yandex")) listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "Ad request completed successfully, but there are no ads available."));
            else listener.onAdLoaded(new RewardedAd());
        });
    }
}
