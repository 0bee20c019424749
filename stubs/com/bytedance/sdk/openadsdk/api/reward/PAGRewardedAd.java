// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): a loaded rewarded ad,
// shown as the plain stand-in full-screen ad; closing it earns the reward.
package com.bytedance.sdk.openadsdk.api.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;

import adstandin.AdScreen;

public class PAGRewardedAd implements PangleAd {
    private PAGRewardedAdInteractionListener listener;

    public void setAdInteractionListener(PAGRewardedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        AdScreen.show(activity, "Pangle", true, new AdScreen.Listener() {
            @Override public void onShown() { if (listener != null) listener.onAdShowed(); }
            @Override public void onClicked() { if (listener != null) listener.onAdClicked(); }
            @Override public void onReward() { if (listener != null) listener.onUserEarnedReward(new PAGRewardItem(1, "coins")); }
            @Override public void onClosed() { if (listener != null) listener.onAdDismissed(); }
        });
    }
}
