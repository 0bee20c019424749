// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): what its interstitial and rewarded ads
// share. A slot's ad loads at once (or answers no fill while a test has set it) and shows the plain full-screen ad of
// adstandin.AdScreen; each kind tells its own listener.
package com.my.target.ads;

import android.app.Activity;
import android.content.Context;

import com.my.target.common.CustomParams;

import adstandin.AdScreen;

public abstract class SlotAd<L> {
    private final int slotId;
    private final boolean rewarded;
    private final Context context;
    private final CustomParams customParams = new CustomParams();
    protected L listener;
    private Object engine;

    SlotAd(int slotId, boolean rewarded, Context context) {
        this.slotId = slotId;
        this.rewarded = rewarded;
        this.context = context;
    }

    abstract void onLoad();

    abstract void onNoAd(String reason);

    abstract void onDisplay();

    abstract void onClick();

    abstract void onReward();

    abstract void onDismiss();

    public void setListener(L listener) {
        this.listener = listener;
    }

    public L getListener() {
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
                onNoAd("No ad");
            } else {
                engine = "slot " + slotId;
                onLoad();
            }
        });
    }

    public void loadFromBid(String bidId) {
        load();
    }

    /** Shows over the context the ad was made with, when it is an activity, else over the app's activity last resumed. */
    public void show() {
        show(context instanceof Activity ? context : AdScreen.topActivity());
    }

    public void show(Context context) {
        if (engine == null || !(context instanceof Activity)) return;
        engine = null;
        AdScreen.show((Activity) context, "myTarget", rewarded, new AdScreen.Listener() {
            @Override
            public void onShown() {
                if (listener != null) onDisplay();
            }

            @Override
            public void onClicked() {
                if (listener != null) onClick();
            }

            @Override
            public void onReward() {
                if (listener != null) SlotAd.this.onReward();
            }

            @Override
            public void onClosed() {
                if (listener != null) onDismiss();
            }
        });
    }

    public void destroy() {
        engine = null;
        listener = null;
    }
}
