// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): what a rewarded video
// handler tells of its ad.
package com.mbridge.msdk.out;

public interface RewardVideoListener {
    void onLoadSuccess(MBridgeIds ids);

    void onVideoLoadSuccess(MBridgeIds ids);

    void onVideoLoadFail(MBridgeIds ids, String errorMsg);

    void onAdShow(MBridgeIds ids);

    void onAdClose(MBridgeIds ids, RewardInfo rewardInfo);

    void onShowFail(MBridgeIds ids, String errorMsg);

    void onVideoAdClicked(MBridgeIds ids);

    void onVideoComplete(MBridgeIds ids);

    void onEndcardShow(MBridgeIds ids);
}
