// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): a banner view; rendering an ad shows a plain banner in it.
package com.applovin.adview;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

import adstandin.AdScreen;

public class AppLovinAdView extends FrameLayout {
    private AppLovinAdClickListener clickListener;

    public AppLovinAdView(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        super(context);
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public void renderAd(AppLovinAd ad) {
        removeAllViews();
        addView(AdScreen.bannerView(getContext(), "AppLovin", v -> {
            if (clickListener != null) clickListener.adClicked(ad);
        }));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
