// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): a loaded banner view; rendering shows a plain banner.
package com.vungle.warren;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.AdScreen;

public class VungleBanner extends FrameLayout {
    private final String placementId;
    private final PlayAdCallback callback;

    VungleBanner(Context context, String placementId, PlayAdCallback callback) {
        super(context);
        this.placementId = placementId;
        this.callback = callback;
    }

    /**
     * This does nothing here. In Vungle it controls whether the banner pauses and resumes with its
     * lifecycle.
     */
    public void disableLifeCycleManagement(boolean disable) {
    }

    public void setAdVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    public void renderAd() {
        removeAllViews();
        addView(AdScreen.bannerView(getContext(), "Vungle", v -> callback.onAdClick(placementId)));
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
    }

    public void destroyAd() {
        removeAllViews();
    }
}
