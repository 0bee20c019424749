/*
 * Wraps a loaded AdMob rewarded ad and turns its lifecycle callbacks into events and listener
 * results on the shared AdDisplay. onLoad stores the ad, which makes isAvailable true, and a fetch
 * or show error clears it again. show checks availability and a foreground activity, then hands
 * the work to a RewardedShowTask on the UI executor. It returns the same AdDisplay that the
 * callbacks complete later. The reward is settled on close: if onCompletion has not already
 * completed the reward listener, it is set to false before the close listener fires.
 */
package app.ads

import android.app.Activity
import android.content.Context
import app.ui.RewardedShowTask
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import app.ads.ActivityLifecycleCallbacksAdapter as ActivityInterceptor
import app.ads.CachedAdBase as AdMobCachedAd
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.ExecutorService

class AdMobCachedRewardedAd(
        private val networkInstanceId: String,
        private val context: Context,
        private val activityProvider: ActivityProvider,
        private val uiExecutor: ExecutorService,
        private val rewardedAdActivityInterceptor: ActivityInterceptor,
        private val adapter: AdMobAdapter,
        private val metadataProvider: AdMobInterceptor,
        val adDisplay: AdDisplay
) : AdMobCachedAd() {

    /**
     * Non-null only between a successful onLoad and a later fetch or show error; isAvailable reads
     * only this field.
     */
    var rewardedAd: RewardedAd? = null

    /** The user earned the reward. */
    override fun onCompletion() {
        Logger.debug("AdMobCachedRewardedAd - onCompletion() triggered")
        adDisplay.rewardListener.set(true)
    }

    override fun onBillableImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onClick() {
        Logger.debug("AdMobCachedRewardedAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("AdMobCachedRewardedAd - onClose() triggered")
        // Makes sure the reward listener is always completed by close time, so waiters see false
        // when onCompletion never ran; an earlier true is kept.
        if (!adDisplay.rewardListener.isDone) {
            adDisplay.rewardListener.set(false)
        }
        adDisplay.closeListener.set(true)
    }

    override fun onFetchError(adError: AdError) {
        Logger.debug("AdMobCachedRewardedAd - onFetchError() triggered - ${adError.code} - ${adError.message}.")
        rewardedAd = null
    }


    override fun onImpression() {
        Logger.debug("AdMobCachedRewardedAd - onImpression() triggered")
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)

        // After the success event, asks for metadata for this rewarded instance by
        // networkInstanceId; the answer goes to an AdMobMetadataCallback built on this ad.
        metadataProvider.getMetadataForInstance(Constants.AdType.REWARDED, networkInstanceId, AdMobMetadataCallback(this))
    }

    override fun onLoad(rewardedAd: Any) {
        // This throws if the argument is not a RewardedAd.
        val rewardedAd = rewardedAd as RewardedAd

        Logger.debug("AdMobCachedRewardedAd - onLoad() triggered")
        this.rewardedAd = rewardedAd
    }

    override fun onShowError(adError: AdError) {
        Logger.debug("AdMobCachedRewardedAd - onShowError() triggered - ${adError.code} - ${adError.message}.")

        // Dropping the ad makes isAvailable false, so a later show sends NOT_READY instead of
        // reusing the failed ad.
        rewardedAd = null

        activityProvider.a(rewardedAdActivityInterceptor)

        // The AdMob error is converted to a display error and sent on the same stream that
        // onImpression uses for success.
        val displayResult = DisplayResult(adError.toDisplayError())
        adDisplay.displayEventStream.sendEvent(displayResult)
    }

    override fun isAvailable(): Boolean = rewardedAd != null

    override fun show(): AdDisplay {
        Logger.debug("AdMobCachedRewardedAd - show() called")

        if (isAvailable()) {
            val activity: Activity? = activityProvider.foregroundActivity
            if (activity != null) {
                // The task runs on the UI executor, so show returns before the ad appears; results
                // arrive later through the callbacks on adDisplay.
                val task: Runnable? = RewardedShowTask(28, this, activity)
                uiExecutor.execute(task)
            } else {
                // Without a foreground activity nothing is shown, and an INTERNAL_ERROR result is
                // sent at once.
                val error: DisplayResult? = DisplayResult(DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no activity to start showing the ad", RequestFailure.INTERNAL))
                adDisplay.displayEventStream.sendEvent(error)
            }
        } else {
            // NOT_READY is sent when no ad is held, for example before onLoad or after an error
            // cleared it.
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }

        return adDisplay
    }


}
