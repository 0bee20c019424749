/*
 * Holds one Google Ad Manager rewarded ad once it has loaded and turns its lifecycle callbacks
 * into events on the shared AdDisplay. onLoad stores the ad, and fetch or show errors clear it, so
 * isAvailable reports whether a loaded ad is currently held. show() needs both a held ad and a
 * foreground activity before it hands a show task to the UI executor. Otherwise it sends NOT_READY
 * or an internal error on the display stream. Results of showing arrive later through the
 * AdDisplay listeners and streams.
 */
package app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import com.google.android.gms.ads.AdError
import app.ads.ActivityLifecycleCallbacksAdapter as ActivityInterceptor
import app.ads.CachedAdBase as CachedAd2
import com.google.android.gms.ads.rewarded.RewardedAd
import app.ui.RewardedShowTask
import java.util.concurrent.ExecutorService

/**
 * Google Ad Manager rewarded ad that is loaded ahead and shown on request.
 */
class GAMCachedRewardedAd(
        val networkInstanceId: String,
        val context: Context,
        val activityProvider: ActivityProvider,
        val uiExecutor: ExecutorService,
        val rewardedAdActivityInterceptor: ActivityInterceptor,
        val adapter: GAMAdapter,
        val metadataProvider: GamInterceptor,
        val adDisplay: AdDisplay) : CachedAd2() {

    var rewardedAd: RewardedAd? = null
    override fun onFetchError(adError: AdError) {
        Logger.debug("GAMCachedRewardedAd - onFetchError() triggered - ${adError.getCode()} - ${adError.getMessage()}.")
        // Clearing the ad makes isAvailable false, so a later show() reports NOT_READY.
        rewardedAd = null
    }

    override fun onLoad(result: Any) {
        // The cast throws ClassCastException if the loaded result is not a RewardedAd.
        val ad = result as RewardedAd
        Logger.debug("GAMCachedRewardedAd - onLoad() triggered")
        rewardedAd = ad
    }

    override fun onClick() {
        Logger.debug("GAMCachedRewardedAd - onClick() triggered")
        with(adDisplay.clickEventStream) {
            sendEvent(true)
        }
    }

    override fun onShowError(adError: AdError) {
        Logger.debug("GAMCachedRewardedAd - onShowError() triggered - ${adError.code} - ${adError.message}.")
        // After a failed show the ad is dropped, so it is never shown a second time.
        rewardedAd = null
        activityProvider.a(rewardedAdActivityInterceptor as Application.ActivityLifecycleCallbacks)
        val displayResult = DisplayResult(adError.toDisplayError())
        with(adDisplay.displayEventStream) {
            sendEvent(displayResult)
        }
    }

    override fun onClose() {
        Logger.debug("GAMCachedRewardedAd - onClose() triggered")
        with(adDisplay) {
            // The reward is set to false only if onCompletion has not already resolved it. A close
            // after completion keeps true, and a close without completion gives false.
            if (!rewardListener.isDone)
                rewardListener.set(false)
            closeListener.set(true)
        }
    }

    override fun onImpression() {
        Logger.debug("GAMCachedRewardedAd - onImpression() triggered")
        with(adDisplay.displayEventStream) {
            // Success is sent as soon as the impression happens, before the metadata request is
            // started.
            sendEvent(DisplayResult.SUCCESS)
        }
        metadataProvider.getMetadataForInstance(
            Constants.AdType.REWARDED,
            networkInstanceId,
            GamMetadataCallback(this)
        )
    }

    /** The user earned the reward. */
    override fun onCompletion() {
        Logger.debug("GAMCachedRewardedAd - onCompletion() triggered")
        // Once set to true, onClose finds the listener done and leaves the reward as earned.
        adDisplay.rewardListener.set(true)
    }

    override fun onBillableImpression() {
        with(adDisplay.billableImpressionListener) {
            set(true)
        }
    }

    override fun isAvailable(): Boolean {
        return rewardedAd != null
    }

    override fun show(): AdDisplay {
        Logger.debug("GAMCachedRewardedAd - show() called")
        if (isAvailable()) {
            // A null foreground activity leads to an INTERNAL_ERROR result rather than an attempt
            // to show.
            val activity: Activity? = activityProvider.foregroundActivity
            if (activity != null) {
                val showTask = RewardedShowTask(29, this, activity)
                // The show runs on the UI executor, so show() returns before the ad appears.
                uiExecutor.execute(showTask)
            } else {
                val displayResult = DisplayResult(DisplayResult.Error(
                        DisplayResult.ErrorType.INTERNAL_ERROR,
                        "There's no activity to start showing the ad",
                        RequestFailure.INTERNAL
                ))
                with(adDisplay.displayEventStream) {
                    sendEvent(displayResult)
                }
            }
        } else {
            with(adDisplay.displayEventStream) {
                sendEvent(DisplayResult.NOT_READY)
            }
        }
        // The same AdDisplay is returned in all three branches, so callers always watch its
        // streams for the outcome.
        return adDisplay
    }
}
