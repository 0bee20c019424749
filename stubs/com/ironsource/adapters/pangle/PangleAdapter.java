// Stand-in for ironSource's Pangle adapter (com.ironsource.adapters:pangleadapter, not served here):
// shows a loaded Pangle interstitial on the activity.
package com.ironsource.adapters.pangle;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;

public final class PangleAdapter {
    private PangleAdapter() {
    }

    public static void b(PAGInterstitialAd interstitialAd, Activity activity) {
        interstitialAd.show(activity);
    }
}
