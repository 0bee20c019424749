// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): an Ad Manager interstitial ad.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class AdManagerInterstitialAd extends InterstitialAd {
}
