// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): the layout a demand-only banner
// loads into; the banner counts as shown once the layout is on screen.
package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public class ISDemandOnlyBannerLayout extends FrameLayout {
    private ISDemandOnlyBannerListener listener;
    private View bannerView;
    private String instanceId;
    private boolean destroyed;

    public ISDemandOnlyBannerLayout(Activity activity) {
        super(activity);
    }

    public void setBannerDemandOnlyListener(ISDemandOnlyBannerListener listener) {
        this.listener = listener;
    }

    public ISDemandOnlyBannerListener getListener() {
        return listener;
    }

    public View getBannerView() {
        return bannerView;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The SDK put the loaded banner of this instance in. */
    public void setBanner(String instanceId, View banner) {
        this.instanceId = instanceId;
        bannerView = banner;
        addView(banner);
        if (isAttachedToWindow()) listener.onBannerAdShown(instanceId);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
        bannerView = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bannerView != null && listener != null) listener.onBannerAdShown(instanceId);
    }
}
