// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): shows a loaded interstitial full-screen.
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.Collections;

import adstandin.AdScreen;

public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdClickListener adClickListener;
    private AppLovinAdDisplayListener adDisplayListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) { adClickListener = listener; }
    public AppLovinAdClickListener getAdClickListener() { return adClickListener; }
    public void setAdDisplayListener(AppLovinAdDisplayListener listener) { adDisplayListener = listener; }
    public AppLovinAdDisplayListener getAdDisplayListener() { return adDisplayListener; }

    public void showAndRender(AppLovinAd ad) {
        present(context, ad, null, null, adDisplayListener, adClickListener);
    }

    /**
     * Shows over the context when it is an activity, else over the app's activity last resumed; on
     * the main thread, as AppLovin does.
     */
    static void present(Context context, AppLovinAd ad, AppLovinAdRewardListener rewardListener,
                        AppLovinAdVideoPlaybackListener videoListener,
                        AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AdScreen.post(() -> present(context, ad, rewardListener, videoListener, displayListener, clickListener));
            return;
        }
        Activity activity = context instanceof Activity ? (Activity) context : AdScreen.topActivity();
        AdScreen.show(activity, "AppLovin", rewardListener != null, new AdScreen.Listener() {
            @Override
            public void onShown() {
                if (displayListener != null) displayListener.adDisplayed(ad);
                if (videoListener != null) videoListener.videoPlaybackBegan(ad);
            }

            @Override
            public void onClicked() {
                if (clickListener != null) clickListener.adClicked(ad);
            }

            @Override
            public void onReward() {
                // Playback is always reported fully watched at 100 percent, and the reward is
                // always verified with a fixed amount of one; the SDK reports real playback and
                // the server's answer, and may instead call over-quota, rejected or failed.
                if (videoListener != null) videoListener.videoPlaybackEnded(ad, 100, true);
                rewardListener.userRewardVerified(ad, Collections.singletonMap("amount", "1"));
            }

            @Override
            public void onClosed() {
                if (displayListener != null) displayListener.adHidden(ad);
            }
        });
    }
}
