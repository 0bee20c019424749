// Stand-in for the Pangle SDK (com.pangle.global:ads-sdk, not served here): what a shown rewarded ad
// tells of itself, with its reward.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem rewardItem);

    void onUserEarnedRewardFail(int errorCode, String errorMessage);
}
