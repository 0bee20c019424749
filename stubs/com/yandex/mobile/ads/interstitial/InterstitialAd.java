// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): a loaded interstitial ad; show shows it over the activity.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import adstandin.AdScreen;

/**
 * Each impression here carries the same fixed revenue data, while the Yandex SDK reports the
 * served ad's own impression data.
 */
public class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (shown) {
            if (listener != null) listener.onAdFailedToShow(new AdError("Ad has already been shown"));
            return;
        }
        shown = true;
        AdScreen.show(activity, "Yandex", false, new AdScreen.Listener() {
            @Override
            public void onShown() {
                if (listener == null) return;
                listener.onAdShown();
                listener.onAdImpression(new ImpressionData("{\"revenueUSD\":0.001}"));
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onReward() {

            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onAdDismissed();
            }
        });
    }
}
