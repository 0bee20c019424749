// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): an interstitial ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

public abstract class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        answer(new InterstitialAd() {
        }, callback);
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
