// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): a banner view that
// loads a bid's ad at once (or answers no fill) and shows the plain stand-in banner.
package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.AdScreen;

public class MBBannerView extends FrameLayout {
    private BannerAdListener listener;
    private MBridgeIds ids = new MBridgeIds("", "");
    private boolean released;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    /** The bid token of the ad loaded last. */
    public String getRequestId() {
        return ids.getBidToken();
    }

    public void loadFromBid(String bidToken) {
        ids.setBidToken(bidToken);
        AdScreen.post(() -> {
            if (listener == null || released) return;
            if (AdScreen.isNoFill("Mintegral")) {
                listener.onLoadFailed(ids, "No fill");
                return;
            }
            removeAllViews();
            addView(AdScreen.bannerView(getContext(), "Mintegral", v -> listener.onClick(ids)));
            listener.onLoadSuccessed(ids);
            listener.onLogImpression(ids);
        });
    }

    public void release() {
        released = true;
        removeAllViews();
    }
}
