// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): a loaded interstitial,
// shown as the plain stand-in full-screen ad.
package com.bytedance.sdk.openadsdk.api.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.PangleAd;

import adstandin.AdScreen;

public class PAGInterstitialAd implements PangleAd {
    private PAGInterstitialAdInteractionListener listener;

    public void setAdInteractionListener(PAGInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        AdScreen.show(activity, "Pangle", false, new AdScreen.Listener() {
            @Override public void onShown() { if (listener != null) listener.onAdShowed(); }
            @Override public void onClicked() { if (listener != null) listener.onAdClicked(); }
            @Override public void onReward() { }
            @Override public void onClosed() { if (listener != null) listener.onAdDismissed(); }
        });
    }
}
