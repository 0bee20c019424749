// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): a rewarded ad of a slot. It loads at
// once (or answers no fill while a test has set it) and shows the plain full-screen ad of adstandin.AdScreen.
package com.my.target.ads;

import android.app.Activity;
import android.content.Context;

import com.my.target.common.CustomParams;

import adstandin.AdScreen;

public class RewardedAd {
    private final int slotId;
    private final CustomParams customParams = new CustomParams();
    private RewardedAdListener listener;
    private Object engine;

    public RewardedAd(int slotId, Context context) {
        this.slotId = slotId;
    }

    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onClick(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);

        void onDisplay(RewardedAd ad);
    }

    public void setListener(RewardedAdListener listener) {
        this.listener = listener;
    }

    public RewardedAdListener getListener() {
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
        AdScreen.show((Activity) context, "myTarget", true, new AdScreen.Listener() {
            @Override
            public void onShown() {
                if (listener != null) listener.onDisplay(RewardedAd.this);
            }

            @Override
            public void onClicked() {
                if (listener != null) listener.onClick(RewardedAd.this);
            }

            @Override
            public void onReward() {
                if (listener != null) listener.onReward(new Reward("default"), RewardedAd.this);
            }

            @Override
            public void onClosed() {
                if (listener != null) listener.onDismiss(RewardedAd.this);
            }
        });
    }

    public void destroy() {
        engine = null;
        listener = null;
    }
}
