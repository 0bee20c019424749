// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads, not served here): the key
// under which AdMob's own request extras (npa, rdp) are passed.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
