package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.ogury.ed.OguryOptinVideoAdListener

/**
 * Listener for Ogury Rewarded video ads.
 *
 * @param fetchResult [SettableFuture] passed on to the base listener.
 * @param cachedRewardedAd the ad this listener belongs to.
 */
internal class OguryRewardedAdListener(
    fetchResult: SettableFuture<*>,
    cachedRewardedAd: OguryCachedRewardedAd
) : OguryCachedAdListener(fetchResult, cachedRewardedAd), OguryOptinVideoAdListener
