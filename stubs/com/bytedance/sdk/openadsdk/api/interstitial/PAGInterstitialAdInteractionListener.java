// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): what a shown ad tells
// of itself.
package com.bytedance.sdk.openadsdk.api.interstitial;

public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
