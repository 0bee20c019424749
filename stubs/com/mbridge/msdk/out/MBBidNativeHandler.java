// Stand-in for the Mintegral SDK (com.mbridge.msdk.oversea, not served here): loads a unit's native ads from a bid's
// token at once (one text-only campaign; a token no bid gave fails the load); a registered view's click counts.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.mbbid.out.BidResponsed;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adstandin.AdScreen;

/**
 * Loads through AdScreen.post: with a listener set, a token BidResponsed.useToken rejects gives
 * onAdLoadError, else one text campaign naming the unit. registerView reports an impression at
 * once and wires clicks; bidRelease drops the listener.
 */
public class MBBidNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public void bidLoad(String bidToken) {
        AdScreen.post(() -> {
            if (listener == null) return;
            if (!BidResponsed.useToken(bidToken)) {
                listener.onAdLoadError("Bid token is invalid or used");
            } else {
                listener.onAdLoaded(Collections.singletonList(
                        new Campaign("Mintegral test ad", "A native test ad of unit " + properties.get("unit_id"), "Open")), 0);
            }
        });
    }

    public void registerView(View view, List<View> clickableViews, Campaign campaign) {
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(v -> {
                if (listener != null) listener.onAdClick(campaign);
            });
        }
        if (listener != null) listener.onLoggingImpression(0);
    }

    public void unregisterView(View view, List<View> clickableViews, Campaign campaign) {
        for (View clickable : clickableViews) clickable.setOnClickListener(null);
    }

    public void bidRelease() {
        listener = null;
    }
}
