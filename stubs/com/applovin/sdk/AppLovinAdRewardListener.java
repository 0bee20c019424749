// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): told the outcome of a rewarded ad.
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad, java.util.Map response);
    void userOverQuota(AppLovinAd ad, java.util.Map response);
    void userRewardRejected(AppLovinAd ad, java.util.Map response);
    void validationRequestFailed(AppLovinAd ad, int errorCode);
}
