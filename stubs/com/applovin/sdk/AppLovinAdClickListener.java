// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): told when an ad is tapped.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
