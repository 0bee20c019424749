// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): an interstitial handler for a placement
// and unit; it loads from a bid and shows as BidFullScreenAd does.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.BidFullScreenAd;
import com.mbridge.msdk.out.RewardInfo;

public class MBBidNewInterstitialHandler extends BidFullScreenAd<NewInterstitialListener> {
    public MBBidNewInterstitialHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId, false);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onLoaded() {
        listener.onLoadCampaignSuccess(ids);
        listener.onResourceLoadSuccess(ids);
    }

    @Override protected void onLoadFailed(String message) { listener.onResourceLoadFail(ids, message); }

    @Override protected void onShown() { listener.onAdShow(ids); }

    @Override protected void onShowFailed(String message) { listener.onShowFail(ids, message); }

    @Override protected void onClicked() { listener.onAdClicked(ids); }

    @Override
    protected void onClosed(boolean completeView) {
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo(completeView));
    }
}
