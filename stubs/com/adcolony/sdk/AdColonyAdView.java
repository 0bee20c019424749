// Stand-in for the AdColony SDK (com.adcolony:sdk, not served here): a loaded banner view of a zone, showing a plain banner.
package com.adcolony.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import adstandin.AdScreen;

public class AdColonyAdView extends FrameLayout {
    private final String zoneId;

    AdColonyAdView(Context context, String zoneId, AdColonyAdViewListener listener) {
        super(context);
        this.zoneId = zoneId;
        addView(AdScreen.bannerView(context, "AdColony", v -> listener.onClicked(this)));
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean destroy() {
        removeAllViews();
        return true;
    }
}
