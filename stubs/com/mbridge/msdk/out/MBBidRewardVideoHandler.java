// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a rewarded video handler for a placement
// and unit, with its sound setting; it loads from a bid and shows as BidFullScreenAd does.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBBidRewardVideoHandler extends BidFullScreenAd<RewardVideoListener> {
    private int muteMode;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId, true);
    }

    /** 1 plays muted, 2 with sound. */
    public void playVideoMute(int muteMode) {
        this.muteMode = muteMode;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    @Override protected void onLoaded() {
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    @Override protected void onLoadFailed(String message) { listener.onVideoLoadFail(ids, message); }

    @Override protected void onShown() { listener.onAdShow(ids); }

    @Override protected void onShowFailed(String message) { listener.onShowFail(ids, message); }

    @Override protected void onClicked() { listener.onVideoAdClicked(ids); }

    @Override
    protected void onClosed(boolean completeView) {
        if (completeView) listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo(completeView));
    }
}
