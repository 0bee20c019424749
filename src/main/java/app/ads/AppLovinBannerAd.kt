/*
 * Wraps an AppLovin banner whose setup and showing both run as tasks on the UI-thread executor,
 * and the constructor queues the setup at once.
 */
package app.ads

import android.app.Activity
import androidx.emoji2.text.n
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import factories.BannerAdFactory
import com.fyber.fairbid.mediation.abstr.DisplayableFetchResult
import cache.BaseCachedAd as AdListenerTarget
import app.ui.RewardedShowTask as ShowAdRunnable
import java.util.concurrent.ExecutorService

class AppLovinBannerAd(
    val instanceId: String,
    activity: Activity,
    deviceUtils: DisplayMetricsHelper,
    appLovinSdk: AppLovinSdk,
    val fetchFuture: SettableFuture<DisplayableFetchResult>,
    val uiThreadExecutorService: ExecutorService,
    val adDisplay: AdDisplay,
    val bannerAdFactory: BannerAdFactory
) : AdListenerTarget() {

    var adView: AppLovinAdView? = null
    /**
     * Fixed at construction: LEADER when deviceUtils.isEnabled() returns true, otherwise BANNER.
     */
    val adSize: AppLovinAdSize =
        if (deviceUtils.isEnabled()) AppLovinAdSize.LEADER else AppLovinAdSize.BANNER

    init {
        uiThreadExecutorService.execute(n(21, this, appLovinSdk, activity))
    }

    override fun isAvailable(): Boolean {
        // Reports the ad as available whatever state the queued setup task is in.
        return true
    }

    override fun show(): AdDisplay {
        // The show task is queued, not run here, so the caller gets adDisplay back before it runs
        // and results arrive through that object.
        uiThreadExecutorService.execute(ShowAdRunnable(19, this, adDisplay))
        return adDisplay
    }
}
