// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): what a banner view
// tells of its ad.
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadFailed(MBridgeIds ids, String errorMsg);

    void onLoadSuccessed(MBridgeIds ids);

    void onLogImpression(MBridgeIds ids);

    void onClick(MBridgeIds ids);

    void onLeaveApp(MBridgeIds ids);

    void showFullScreen(MBridgeIds ids);

    void closeFullScreen(MBridgeIds ids);

    void onCloseBanner(MBridgeIds ids);
}
