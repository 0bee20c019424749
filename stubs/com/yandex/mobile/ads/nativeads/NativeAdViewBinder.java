// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): which of the app's views show
// which asset of a native ad.
package com.yandex.mobile.ads.nativeads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class NativeAdViewBinder {
    final NativeAdView adView;
    final TextView titleView, domainView, callToActionView, priceView, sponsoredView, ageView, warningView, bodyView, reviewCountView;

    private NativeAdViewBinder(Builder b) {
        adView = b.adView;
        titleView = b.titleView; domainView = b.domainView; callToActionView = b.callToActionView;
        priceView = b.priceView; sponsoredView = b.sponsoredView; ageView = b.ageView;
        warningView = b.warningView; bodyView = b.bodyView; reviewCountView = b.reviewCountView;
    }

    public static class Builder {
        private final NativeAdView adView;
        private TextView titleView, domainView, callToActionView, priceView, sponsoredView, ageView, warningView, bodyView, reviewCountView;

        public Builder(NativeAdView adView) { this.adView = adView; }
        /**
         * The icon, media and feedback setters drop their view, so binding never fills them, while
         * the Yandex SDK's binder hands these views to the native ad to show its icon, media and
         * feedback control.
         */
        public Builder setIconView(ImageView view) { return this; }
        public Builder setTitleView(TextView view) { titleView = view; return this; }
        public Builder setDomainView(TextView view) { domainView = view; return this; }
        public Builder setCallToActionView(TextView view) { callToActionView = view; return this; }
        public Builder setPriceView(TextView view) { priceView = view; return this; }
        public Builder setSponsoredView(TextView view) { sponsoredView = view; return this; }
        public Builder setAgeView(TextView view) { ageView = view; return this; }
        public Builder setMediaView(MediaView view) { return this; }
        public Builder setFeedbackView(ImageView view) { return this; }
        public Builder setWarningView(TextView view) { warningView = view; return this; }
        public Builder setBodyView(TextView view) { bodyView = view; return this; }
        public Builder setReviewCountView(TextView view) { reviewCountView = view; return this; }
        public NativeAdViewBinder build() { return new NativeAdViewBinder(this); }
    }
}
