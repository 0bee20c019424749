/*
 * Maps an ad type to its section of the SDK configuration.
 */
package com.fyber.fairbid.internal;

import app.ads.AdConfig2;
import app.ads.AdFormatConfig;

/**
 * The SDK settings of one ad type.
 */
public final class AdTypeConfigs {

    private AdTypeConfigs() {
    }

    public static AdFormatConfig forAdType(Constants.AdType adType, AdConfig2 sdkConfiguration) {
        switch (adType) {
            case BANNER:
                return sdkConfiguration.bannerConfig;
            case REWARDED:
                return sdkConfiguration.rewardedConfig;
            // Every type other than BANNER and REWARDED, interstitial included, reads
            // interstitialConfig; a null adType throws from the switch.
            default:
                return sdkConfiguration.interstitialConfig;
        }
    }
}
