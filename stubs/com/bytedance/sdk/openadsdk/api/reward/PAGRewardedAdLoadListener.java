// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): the answer to a
// rewarded ad request.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdLoadListener {
    void onAdLoaded(PAGRewardedAd rewardedAd);

    void onError(int code, String message);
}
