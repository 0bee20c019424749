/*
 * Holds one loaded interstitial ad and turns its lifecycle callbacks into events on a single
 * AdDisplay. onLoad stores the ad, which makes isAvailable true, and both error callbacks clear it
 * again. show looks up the foreground activity and posts the actual show call onto uiExecutor. If
 * there is no ad or no activity, it reports NOT_READY or an internal error right away on the same
 * displayEventStream. Callers keep the AdDisplay returned by show, and it later receives the
 * impression, click and close results.
 */
package app.ads

import android.app.Application
import android.content.Context
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.admob.AdMobInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter
import app.ads.ActivityLifecycleCallbacksAdapter as ActivityInterceptor
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.concurrent.ExecutorService

class AdMobCachedInterstitialAd(
    val networkInstanceId: String,
    val context: Context,
    val activityProvider: ActivityProvider,
    val uiExecutor: ExecutorService,
    val interstitialAdActivityInterceptor: ActivityInterceptor,
    val adapter: AdMobAdapter,
    val metadataProvider: AdMobInterceptor,
    val adDisplay: AdDisplay
) : CachedAdBase() {
    /**
     * The only mutable state here: a non-null value is what isAvailable reports, and show reads it
     * again when the UI task runs.
     */
    var loadedAd: InterstitialAd? = null

    override fun onLoad(ad: Any) {
        Logger.debug("AdMobCachedInterstitialAd - onLoad() triggered")
        // The unchecked cast throws ClassCastException if anything other than an InterstitialAd is
        // passed in.
        loadedAd = ad as InterstitialAd
    }

    override fun onImpression() {
        Logger.debug("AdMobCachedInterstitialAd - onImpression() triggered")
        // Display success is signalled at impression time, not when show posts the task, so a show
        // that never renders produces no SUCCESS.
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // This instance is handed to the callback, so the metadata result is tied back to this
        // cached ad.
        metadataProvider.getMetadataForInstance(
            Constants.AdType.INTERSTITIAL,
            networkInstanceId,
            AdMetadataResultCallback(this)
        )
    }

    override fun onBillableImpression() {
        adDisplay.billableImpressionListener.set(true)
    }

    override fun onClick() {
        Logger.debug("AdMobCachedInterstitialAd - onClick() triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    override fun onClose() {
        Logger.debug("AdMobCachedInterstitialAd - onClose() triggered")
        adDisplay.closeListener.set(true)
    }

    override fun onFetchError(error: AdError) {
        Logger.debug("AdMobCachedInterstitialAd - onFetchError() triggered - ${error.code} - ${error.message}.")
        // Clearing the ad makes a later show report NOT_READY instead of using a failed ad.
        loadedAd = null
    }

    override fun onShowError(error: AdError) {
        Logger.debug("AdMobCachedInterstitialAd - onShowError() triggered - ${error.code} - ${error.message}.")
        // The ad is cleared before the error event goes out, so a listener reacting to that event
        // already sees isAvailable as false.
        loadedAd = null
        activityProvider.a(interstitialAdActivityInterceptor as Application.ActivityLifecycleCallbacks)
        // The AdMob error is mapped into the display error carried by the failed DisplayResult.
        val displayResult = DisplayResult(AdHelper.toDisplayError(error))
        adDisplay.displayEventStream.sendEvent(displayResult)
    }

    override fun isAvailable(): Boolean = loadedAd != null

    override fun show(): AdDisplay {
        Logger.debug("AdMobCachedInterstitialAd - show() called")
        if (isAvailable()) {
            val activity = activityProvider.getForegroundActivity()
            activity?.let {
                uiExecutor.execute {
                    // loadedAd is read when the task runs, not when it is posted. If an error
                    // clears it in between, the ?. call shows nothing.
                    loadedAd?.show(activity)
                }
            } ?: run {
                // No foreground activity: the failure is reported synchronously as an internal
                // error.
                adDisplay.displayEventStream.sendEvent(
                    DisplayResult(
                        DisplayResult.Error(
                            DisplayResult.ErrorType.INTERNAL_ERROR,
                            "There's no activity to start showing the ad",
                            RequestFailure.INTERNAL
                        )
                    )
                )
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        // The same adDisplay is returned on every branch, whether the outcome was already sent or
        // comes later.
        return adDisplay
    }
}
