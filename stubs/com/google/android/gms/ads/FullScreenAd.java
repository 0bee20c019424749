// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): what loading and showing an interstitial or rewarded ad share.
package com.google.android.gms.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardItem;

import adstandin.AdScreen;

/**
 * Each ad shows at most once, and a second show reports error code 1. Showing reports showed,
 * impression and a fixed 1000-micro USD paid event together.
 */
public abstract class FullScreenAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    /** Answers a load at once: the ad, or no fill when a test set it. */
    protected static <T extends FullScreenAd> void answer(T ad, AdLoadCallback<T> callback) {
        AdScreen.post(() -> {
            if (AdScreen.isNoFill("AdMob")) {
                callback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            return;
        }
        shown = true;
        AdScreen.show(activity, "AdMob", rewardListener != null, new AdScreen.Listener() {
            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
                if (onPaidEventListener != null) {
                    onPaidEventListener.onPaidEvent(new AdValue(AdValue.PrecisionType.PRECISE, "USD", 1000));
                }
            }

            @Override
            public void onClicked() {
                if (callback != null) callback.onAdClicked();
            }

            @Override
            public void onReward() {
                // The reward is fixed at 1 of type reward, where the SDK takes both from the ad
                // unit's settings.
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
            }

            @Override
            public void onClosed() {
                if (callback != null) callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
