// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): what its interstitial and rewarded bid
// handlers share. The ad loads at once from a bid's token (a token no bid gave, or one already used, fails the load) and
// shows the plain full-screen ad of adstandin.AdScreen over the app's top activity; each kind tells its own listener.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.mbbid.out.BidResponsed;

import adstandin.AdScreen;

public abstract class BidFullScreenAd<L> {
    protected final MBridgeIds ids;
    private final boolean rewarded;
    protected L listener;
    private String requestId;
    private boolean ready;

    protected BidFullScreenAd(Context context, String placementId, String unitId, boolean rewarded) {
        this.ids = new MBridgeIds(placementId, unitId);
        this.rewarded = rewarded;
        AdScreen.trackActivities(context);
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(String message);

    protected abstract void onShown();

    protected abstract void onShowFailed(String message);

    protected abstract void onClicked();

    protected abstract void onClosed(boolean completeView);

    public void loadFromBid(String bidToken) {
        ids.setBidToken(bidToken);
        AdScreen.post(() -> {
            if (listener == null) return;
            if (!BidResponsed.useToken(bidToken)) {
                onLoadFailed("Bid token is invalid or used");
            } else {
                requestId = bidToken + "-request";
                ready = true;
                onLoaded();
            }
        });
    }

    public boolean isBidReady() {
        return ready;
    }

    public String getRequestId() {
        return requestId;
    }

    public void showFromBid() {
        Activity activity = AdScreen.topActivity();
        if (!ready || activity == null) {
            if (listener != null) onShowFailed(ready ? "No activity" : "Ad is not ready");
            return;
        }
        ready = false;
        boolean[] completed = {false};
        AdScreen.show(activity, "Mintegral", rewarded, new AdScreen.Listener() {
            @Override public void onShown() { if (listener != null) BidFullScreenAd.this.onShown(); }
            @Override public void onClicked() { if (listener != null) BidFullScreenAd.this.onClicked(); }
            @Override public void onReward() { completed[0] = true; }
            @Override public void onClosed() { if (listener != null) BidFullScreenAd.this.onClosed(completed[0] || !rewarded); }
        });
    }
}
