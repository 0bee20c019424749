// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): loads a native ad with
// text assets (or answers no fill when a test set it).
package com.yandex.mobile.ads.nativeads;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestError;

import adstandin.AdScreen;

public class NativeAdLoader {
    private NativeAdLoadListener listener;

    public NativeAdLoader(Context context) {
    }

    public void setNativeAdLoadListener(NativeAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequestConfiguration configuration) {
        NativeAdLoadListener listener = this.listener;
        AdScreen.post(() -> {
            if (AdScreen.isNoFill("Yandex")) {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No ads available."));
            } else {
                listener.onAdLoaded(new NativeAd(new NativeAdAssets("Yandex test ad", "Yandex", "Install")));
            }
        });
    }
}
