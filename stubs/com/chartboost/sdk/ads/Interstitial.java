// Stand-in for the Chartboost SDK (com.chartboost:chartboost-sdk, not served here): an interstitial ad.
package com.chartboost.sdk.ads;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.InterstitialCallback;

public class Interstitial extends FullscreenAd {
    public Interstitial(String location, InterstitialCallback callback, Mediation mediation) {
        super(location, callback, mediation, false);
    }
}
