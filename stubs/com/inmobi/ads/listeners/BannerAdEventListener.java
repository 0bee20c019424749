// Stand-in for the InMobi SDK (com.inmobi.monetization:inmobi-ads, not served here): what a banner tells; each callback
// does nothing unless overridden.
package com.inmobi.ads.listeners;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;

import java.util.Map;

public abstract class BannerAdEventListener {
    public void onAdFetchSuccessful(InMobiBanner ad, AdMetaInfo info) { }
    public void onAdFetchFailed(InMobiBanner ad, InMobiAdRequestStatus status) { }
    public void onAdLoadSucceeded(InMobiBanner ad, AdMetaInfo info) { }
    public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) { }
    public void onAdDisplayed(InMobiBanner ad) { }
    public void onAdImpression(InMobiBanner ad) { }
    public void onAdClicked(InMobiBanner ad, Map<Object, Object> params) { }
}
