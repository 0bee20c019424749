// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): an interstitial ad of a slot (SlotAd
// loads and shows it). Its close also tells the video completed.
package com.my.target.ads;

import android.content.Context;

public class InterstitialAd extends SlotAd<InterstitialAd.InterstitialAdListener> {
    public InterstitialAd(int slotId, Context context) {
        super(slotId, false, context);
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);

        void onDisplay(InterstitialAd ad);
    }

    @Override
    void onLoad() {
        listener.onLoad(this);
    }

    @Override
    void onNoAd(String reason) {
        listener.onNoAd(reason, this);
    }

    @Override
    void onDisplay() {
        listener.onDisplay(this);
    }

    @Override
    void onClick() {
        listener.onClick(this);
    }

    @Override
    void onReward() {
    }

    @Override
    void onDismiss() {
        listener.onVideoCompleted(this);
        listener.onDismiss(this);
    }
}
