// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): a loaded native ad: binding it fills
// the bound views with its assets, counts its impression and reports clicks on its view.
package com.yandex.mobile.ads.nativeads;

import android.widget.TextView;

import com.yandex.mobile.ads.common.ImpressionData;

public class NativeAd {
    private final NativeAdAssets assets;
    private NativeAdEventListener listener;

    NativeAd(NativeAdAssets assets) {
        this.assets = assets;
    }

    public NativeAdAssets getAdAssets() {
        return assets;
    }

    public void setNativeAdEventListener(NativeAdEventListener listener) {
        this.listener = listener;
    }

    private static void show(TextView view, String text) {
        if (view != null && text != null) view.setText(text);
    }

    public void bindNativeAd(NativeAdViewBinder binder) throws NativeAdException {
        if (binder.titleView == null) throw new NativeAdException("The title view is required");
        show(binder.titleView, assets.getTitle());
        show(binder.sponsoredView, assets.getSponsored());
        show(binder.callToActionView, assets.getCallToAction());
        show(binder.domainView, assets.getDomain());
        show(binder.priceView, assets.getPrice());
        show(binder.ageView, assets.getAge());
        show(binder.bodyView, assets.getBody());
        show(binder.warningView, assets.getWarning());
        show(binder.reviewCountView, assets.getReviewCount());
        binder.adView.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        if (listener != null) listener.onImpression(new ImpressionData("{\"revenueUSD\":0.0005}"));
    }
}
