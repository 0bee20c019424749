// Stand-in for the Vungle SDK (com.vungle:publisher-sdk-android, not served here): options of a banner: its size.
package com.vungle.warren;

public class BannerAdConfig extends AdConfig {
    private final AdConfig.AdSize adSize;

    public BannerAdConfig(AdConfig.AdSize adSize) {
        this.adSize = adSize;
    }

    public AdConfig.AdSize getAdSize() {
        return adSize;
    }
}
