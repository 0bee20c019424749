// Stand-in for the ironSource SDK (com.ironsource.sdk:mediationsdk, not served here): the layout a
// LevelPlay banner loads into; the banner's impression counts once the layout is on screen.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private LevelPlayBannerListener listener;
    private AdInfo adInfo;
    private boolean destroyed;

    public IronSourceBannerLayout(Activity activity) {
        super(activity);
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }

    LevelPlayBannerListener getLevelPlayBannerListener() {
        return listener;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /** The SDK put the loaded banner in. */
    void setBanner(AdInfo info, View banner) {
        adInfo = info;
        addView(banner);
        if (isAttachedToWindow()) IronSource.impression(info);
    }

    void destroy() {
        destroyed = true;
        adInfo = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adInfo != null) IronSource.impression(adInfo);
    }
}
