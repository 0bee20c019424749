/*
 * Implements OguryBannerAdListener, built from a SettableFuture of FetchResult and a cached ad.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.ogury.ed.OguryBannerAdListener

class OguryBannerLoadListener(
    fetchResult: SettableFuture<FetchResult>,
    oguryCachedBannerAd: OguryCachedInterstitialAd2
) : OguryBannerAdListener
