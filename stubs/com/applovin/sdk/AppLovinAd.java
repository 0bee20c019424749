// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): a loaded ad.
package com.applovin.sdk;

public interface AppLovinAd {
    String getZoneId();

    AppLovinAdSize getSize();
}
