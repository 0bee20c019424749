package app.ads

import android.content.Context
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Logger
import com.fyber.offerwall.`gf$a`
import com.ogury.ed.OguryOptinVideoAd

/**
 * Cached Rewarded ad wrapper for Ogury integration
 *
 * @param oguryAPIWrapper which wraps the Ogury methods we require.
 * @param adUnitId which will be used to create the ad.
 * @param context which will be used to create the ad.
 * @param adDisplay will be sent as the return for the [show] method.
 */
internal class OguryCachedRewardedAd(
    oguryAPIWrapper: OguryApiWrapper,
    adUnitId: String,
    context: Context,
    adDisplay: AdDisplay
) : CachedAd<OguryOptinVideoAd>(adUnitId, context, adDisplay), ShowableCachedAd {

    /**
     * Built lazily on first access, so the first isAvailable() or show() call creates the ad.
     */
    val ad: OguryOptinVideoAd by lazy(`gf$a`(oguryAPIWrapper, context, adUnitId))
    /**
     * Created unset; it holds the fetch outcome for this ad.
     */
    val fetchResult = SettableFuture.create<FetchResult>()

    override fun isAvailable(): Boolean {
        Logger.debug("OguryCachedRewardedAd - ${::isAvailable.name}()")
        // Reading ad here can trigger its lazy creation, so this check is not free on first call.
        return ad.isLoaded()
    }

    override fun show(): AdDisplay {
        ad.show()
        Logger.debug("OguryCachedRewardedAd - ${::show.name}() called")
        return adDisplay
    }
}
