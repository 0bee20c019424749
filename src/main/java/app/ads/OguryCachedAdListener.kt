/*
 * Abstract Ogury ad listener base holding a fetch future, a cached ad and an atomic callback flag.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.ogury.ed.OguryAdListener
import java.util.concurrent.atomic.AtomicBoolean

abstract class OguryCachedAdListener(
    fetchResult: SettableFuture<*>,
    oguryCachedAd: BaseCachedAd
) : OguryAdListener {
    private val adLoadCallbackTriggered = AtomicBoolean(false)
}
