// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): told the result of a load.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);
    void failedToReceiveAd(int errorCode);
}
