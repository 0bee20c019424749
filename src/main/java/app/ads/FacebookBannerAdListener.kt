/*
 * Declares an AdListener tied to a cached banner ad and its fetch-result future.
 */
package app.ads

import com.facebook.ads.AdListener
import com.fyber.fairbid.common.concurrency.SettableFuture

class FacebookBannerAdListener(
    bannerAd: MetaCachedBannerAd,
    fetchResult: SettableFuture<*>
) : AdListener {
}
