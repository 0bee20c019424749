// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): an event of an ad, with the ad and its id.
package com.chartboost.sdk.events;

import com.chartboost.sdk.ads.Ad;

public class ClickEvent {
    private final String adID;
    private final Ad ad;

    public ClickEvent(String adID, Ad ad) {
        this.adID = adID;
        this.ad = ad;
    }

    public String getAdID() {
        return adID;
    }

    public Ad getAd() {
        return ad;
    }
}
