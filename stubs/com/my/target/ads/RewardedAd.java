// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): a rewarded ad of a slot (SlotAd loads
// and shows it). A watched ad gives its reward before the close.
package com.my.target.ads;

import android.content.Context;

public class RewardedAd extends SlotAd<RewardedAd.RewardedAdListener> {
    public RewardedAd(int slotId, Context context) {
        super(slotId, true, context);
    }

    public interface RewardedAdListener {
        void onLoad(RewardedAd ad);

        void onNoAd(String reason, RewardedAd ad);

        void onClick(RewardedAd ad);

        void onDismiss(RewardedAd ad);

        void onReward(Reward reward, RewardedAd ad);

        void onDisplay(RewardedAd ad);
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
        listener.onReward(new Reward("default"), this);
    }

    @Override
    void onDismiss() {
        listener.onDismiss(this);
    }
}
