// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served here): a native ad request: its ad unit and targeting.
package com.yandex.mobile.ads.nativeads;

import android.location.Location;

public class NativeAdRequestConfiguration {
    final String adUnitId;

    private NativeAdRequestConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {
        private final String adUnitId;

        public Builder(String adUnitId) { this.adUnitId = adUnitId; }
        public Builder setShouldLoadImagesAutomatically(boolean load) { return this; }
        public Builder setAge(String age) { return this; }
        public Builder setGender(String gender) { return this; }
        public Builder setLocation(Location location) { return this; }
        public NativeAdRequestConfiguration build() { return new NativeAdRequestConfiguration(adUnitId); }
    }
}
