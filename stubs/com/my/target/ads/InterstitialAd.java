// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): an interstitial ad of a slot. It loads at
// once (or answers no fill while a test has set it) and shows the plain full-screen ad of adstandin.AdScreen.
package com.my.target.ads;

import android.app.Activity;
import android.content.Context;

import com.my.target.common.CustomParams;

import adstandin.AdScreen;

public class InterstitialAd {
    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private InterstitialAdListener listener;
    private Object engine;

    public InterstitialAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public InterstitialAdListener getListener() {
        return listener;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    /** The loaded ad, or null before a load and after it was shown or destroyed. */
    public Object getEngine() {
        return engine;
    }

    public void load() {
        AdScreen.post(() -> {
            if (listener == null) return;
            if (AdScreen.isNoFill("myTarget")) {
                listener.onNoAd("No ad", this);
            } else {
                engine = "slot " + slotId;
                listener.onLoad(this);
            }
        });
    }

    public void loadFromBid(String bidId) {
        load();
    }

    public void show(Context context) {
        if (engine == null || !(context instanceof Activity)) return;
        engine = null;
        AdScreen.show((Activity) context, "myTarget", false, new AdScreen.Listener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onDisplay(InterstitialAd.this);
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onClick(InterstitialAd.this);
            }

            @Override
            public void onReward() {
            }

            @Override
            public void onClosed() {
                if (listener == null) return;
                listener.onVideoCompleted(InterstitialAd.this);
                listener.onDismiss(InterstitialAd.this);
            }
        });
    }

    public void destroy() {
        engine = null;
        listener = null;
    }
}
