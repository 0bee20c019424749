// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): a loaded rewarded ad; show shows it over the activity.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

import adstandin.AdScreen;

public class RewardedAd {
    private RewardedAdEventListener listener;
    private boolean shown;

    RewardedAd() {
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (shown) {
            if (listener != null) listener.onAdFailedToShow(new AdError("Ad has already been shown"));
            return;
        }
        shown = true;
        AdScreen.show(activity, "Yandex", true, new AdScreen.Listener() {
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
                // The reward here is always one of type reward, where the Yandex SDK gives the
                // reward set for the ad unit.
                if (listener != null) listener.onRewarded(new Reward(1, "reward"));
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onAdDismissed();
            }
        });
    }
}
