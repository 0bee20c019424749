/*
 * Holds one loaded Ad Manager interstitial and turns its lifecycle callbacks into events on the
 * shared AdDisplay. onLoad stores the ad, which makes isAvailable true, and either error callback
 * clears it again. show checks availability and the foreground activity, then hands the real
 * presentation to RewardedShowTask on the UI executor. Every branch returns the same AdDisplay, so
 * callers learn the outcome from its streams rather than from the return value. onImpression also
 * asks the metadata provider for this instance's interstitial metadata, passing this ad to
 * GAMInterstitialMetadataListener.
 */
package app.ads

import android.content.Context
import app.ui.RewardedShowTask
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
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import java.util.concurrent.ExecutorService

class GamCachedInterstitialAd(
  val networkInstanceId: String,
  val context: Context,
  val activityProvider: ActivityProvider,
  val uiExecutor: ExecutorService,
  val interstitialAdActivityInterceptor: ActivityInterceptor,
  val adapter: GAMAdapter,
  val metadataProvider: GamInterceptor,
  val adDisplay: AdDisplay,
) : CachedAd2() {

  /**
   * Null until onLoad runs and after either error callback; availability is derived only from this
   * field.
   */
  var loadedAd: AdManagerInterstitialAd? = null

  override fun onClick() {
    Logger.debug("GAMCachedInterstitialAd - onClick() triggered")
    adDisplay.clickEventStream.sendEvent(true)
  }

  override fun onClose() {
    Logger.debug("GAMCachedInterstitialAd - onClose() triggered")
    adDisplay.closeListener.set(true)
  }

  override fun onImpression() {
    Logger.debug("GAMCachedInterstitialAd - onImpression() triggered")
    adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
    metadataProvider.getMetadataForInstance(Constants.AdType.INTERSTITIAL, networkInstanceId,
      GAMInterstitialMetadataListener(this)
    )
  }

  override fun onBillableImpression() {
    adDisplay.billableImpressionListener.set(true)
  }

  override fun show(): AdDisplay {
    Logger.debug("GAMCachedInterstitialAd - show() called")

    if (isAvailable()) {
      val activity = activityProvider.foregroundActivity

      if (activity != null) {
        // Presentation is posted to the UI executor, so this call returns before the ad is shown
        // and the result arrives later on adDisplay's streams.
        uiExecutor.execute(RewardedShowTask(27, this, activity))
      } else {
        adDisplay.displayEventStream.sendEvent(
          DisplayResult(
            DisplayResult.Error(DisplayResult.ErrorType.INTERNAL_ERROR,
              "There's no activity to start showing the ad", RequestFailure.INTERNAL
            )
          )
        )
      }
    } else {
      adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
    }

    return adDisplay
  }

  override fun isAvailable(): Boolean = loadedAd != null

  override fun onFetchError(error: AdError) {
    Logger.debug("GAMCachedInterstitialAd - onFetchError() triggered - ${error.code} - ${error.message}.")
    loadedAd = null
  }

  override fun onShowError(error: AdError) {
    Logger.debug("GAMCachedInterstitialAd - onShowError() triggered - ${error.code} - ${error.message}.")
    loadedAd = null
    // Unregister the activity interceptor so it stops receiving lifecycle callbacks after the
    // failed show.
    activityProvider.removeActivityLifecycleCallbacks(interstitialAdActivityInterceptor)
    val result = DisplayResult(error.toDisplayError())
    adDisplay.displayEventStream.sendEvent(result)
  }

  override fun onLoad(loadedAdObject: Any) {
    // Unchecked cast: an object of any other type throws ClassCastException before anything is
    // stored.
    val ad = loadedAdObject as AdManagerInterstitialAd
    Logger.debug("GAMCachedInterstitialAd - onLoad() triggered")
    this.loadedAd = ad
  }
}
