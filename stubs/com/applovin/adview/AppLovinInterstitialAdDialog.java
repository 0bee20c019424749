// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): shows a loaded interstitial full-screen.
package com.applovin.adview;

import android.app.Activity;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.Collections;

import adstandin.AdScreen;

public class AppLovinInterstitialAdDialog {
    private final Activity activity;
    private AppLovinAdClickListener adClickListener;
    private AppLovinAdDisplayListener adDisplayListener;

    AppLovinInterstitialAdDialog(Activity activity) {
        this.activity = activity;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) { adClickListener = listener; }
    public AppLovinAdClickListener getAdClickListener() { return adClickListener; }
    public void setAdDisplayListener(AppLovinAdDisplayListener listener) { adDisplayListener = listener; }
    public AppLovinAdDisplayListener getAdDisplayListener() { return adDisplayListener; }

    public void showAndRender(AppLovinAd ad) {
        present(activity, ad, null, adDisplayListener, adClickListener);
    }

    static void present(Activity activity, AppLovinAd ad, AppLovinAdRewardListener rewardListener,
                        AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        AdScreen.show(activity, "AppLovin", rewardListener != null, new AdScreen.Listener() {
            @Override
            public void onShown() {
                if (displayListener != null) displayListener.adDisplayed(ad);
            }

            @Override
            public void onClicked() {
                if (clickListener != null) clickListener.adClicked(ad);
            }

            @Override
            public void onReward() {
                rewardListener.userRewardVerified(ad, Collections.singletonMap("amount", "1"));
            }

            @Override
            public void onClosed() {
                if (displayListener != null) displayListener.adHidden(ad);
            }
        });
    }
}
