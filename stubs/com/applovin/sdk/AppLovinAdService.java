// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): loads ads: each load answers an ad at once, or no fill when a test set it.
package com.applovin.sdk;

import adstandin.AdScreen;

public class AppLovinAdService {
    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        load(null, size, listener);
    }

    public void loadNextAdForZoneId(String zoneId, AppLovinAdLoadListener listener) {
        load(zoneId, AppLovinAdSize.INTERSTITIAL, listener);
    }

    static void load(String zoneId, AppLovinAdSize size, AppLovinAdLoadListener listener) {
        AdScreen.post(() -> {
            if (AdScreen.isNoFill("AppLovin")) {
                listener.failedToReceiveAd(AppLovinErrorCodes.NO_FILL);
            } else {
                listener.adReceived(new AppLovinAd() {
                    @Override
                    public String getZoneId() {
                        return zoneId;
                    }

                    @Override
                    public AppLovinAdSize getSize() {
                        return size;
                    }
                });
            }
        });
    }
}
