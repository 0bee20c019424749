// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): makes the dialog an interstitial is shown in.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog(context);
    }
}
