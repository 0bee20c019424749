/*
 * Combines the shared listener base with the interstitial listener interface and adds no members
 * of its own.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.ogury.ed.OguryInterstitialAdListener

class OguryCachedInterstitialAd3(
    fetchResult: SettableFuture<*>,
    cachedInterstitialAd: OguryCachedInterstitialAd
) : OguryCachedAdListener(fetchResult, cachedInterstitialAd), OguryInterstitialAdListener
