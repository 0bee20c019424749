// Stand-in for the AdColony SDK (com.adcolony:sdk, not served here): a loaded full-screen ad of a zone; show shows it over the app's top activity.
package com.adcolony.sdk;

import android.app.Activity;

import adstandin.AdScreen;

public class AdColonyInterstitial {
    private final String zoneID;
    private final AdColonyInterstitialListener listener;
    private boolean used;

    AdColonyInterstitial(String zoneID, AdColonyInterstitialListener listener) {
        this.zoneID = zoneID;
        this.listener = listener;
    }

    public String getZoneID() {
        return zoneID;
    }

    /**
     * Expiry here means only shown or destroyed; no time limit ends an ad and onExpiring is never
     * called, unlike the SDK.
     */
    public boolean isExpired() {
        return used;
    }

    public boolean show() {
        Activity activity = AdScreen.topActivity();
        if (used || activity == null) return false;
        used = true;
        AdScreen.show(activity, "AdColony", AdColony.getZone(zoneID) != null && AdColony.getZone(zoneID).isRewarded(), new AdScreen.Listener() {
            @Override public void onShown() { listener.onOpened(AdColonyInterstitial.this); }
            @Override public void onClicked() { listener.onClicked(AdColonyInterstitial.this); }

            @Override
            public void onReward() {
                AdColonyRewardListener reward = AdColony.getRewardListener();
                if (reward != null) reward.onReward(new AdColonyReward(zoneID, true));
            }

            @Override public void onClosed() { listener.onClosed(AdColonyInterstitial.this); }
        });
        return true;
    }

    public boolean destroy() {
        used = true;
        return true;
    }
}
