// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): a banner view; a load shows a plain banner in it at once.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import adstandin.AdScreen;

/**
 * The ad unit id and size are ignored here, unlike in the Yandex SDK, and each load reports an
 * impression with fixed data at once.
 */
public class BannerAdView extends FrameLayout {
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(BannerAdSize size) {
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdScreen.post(() -> {
            if (listener == null) return;
            if (AdScreen.isNoFill("Yandex")) {
                listener.onAdFailedToLoad(new AdRequestError(AdRequestError.NO_FILL, "No ads available."));
                return;
            }
            removeAllViews();
            addView(AdScreen.bannerView(getContext(), "Yandex", v -> listener.onAdClicked()));
            listener.onAdLoaded();
            listener.onImpression(new ImpressionData("{\"revenueUSD\":0.0005}"));
        });
    }

    public void destroy() {
        removeAllViews();
        listener = null;
    }
}
