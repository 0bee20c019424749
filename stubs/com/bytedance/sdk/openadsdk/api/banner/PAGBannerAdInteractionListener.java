// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): what a shown ad tells
// of itself.
package com.bytedance.sdk.openadsdk.api.banner;

public interface PAGBannerAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
