// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk, not served here): told when an ad's video starts and ends.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);
    void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched);
}
