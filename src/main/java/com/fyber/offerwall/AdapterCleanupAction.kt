/*
 * Casts the given adapter to a cached interstitial ad and destroys it.
 */
package com.fyber.offerwall

import app.ads.AmazonCachedInterstitialAd

object AdapterCleanupAction : (Any) -> Unit {
    override fun invoke(adapter: Any) {
        val cachedAd = adapter as AmazonCachedInterstitialAd
        cachedAd.destroy()
    }
}
