/*
 * Base for Unity Ads full-screen cached ads: it tracks whether the ad is loaded, shows it on the
 * foreground activity, and turns show callbacks into display, click and close events on the shared
 * AdDisplay. Subclasses supply the network name, the ad type and a completion listener. show wraps
 * that listener, together with this instance, in a UnityFullscreenShowListener. Nothing in this
 * class sets the loaded flag.
 */
package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds
import cache.BaseCachedAd as AdTypeConverter
import com.fyber.fairbid.common.lifecycle.DisplayResult.ErrorType
import java.util.concurrent.atomic.AtomicBoolean

abstract class UnityCachedAd(
    val metadataProvider: UnityAdsInterceptor,
    val adDisplay: AdDisplay,
    val activityProvider: ActivityProvider,
    val instanceId: String
) : AdTypeConverter() {

    /**
     * Starts false, so isAvailable returns false and show reports NOT_READY until something sets
     * it.
     */
    val loaded = AtomicBoolean(false)

    override fun isAvailable() = loaded.get()

    override fun show(): AdDisplay {
        Logger.debug("$networkName - ${::show.name}() triggered")
        // There are three outcomes. An ad that is not loaded gives NOT_READY. A loaded ad with no
        // foreground activity gives INTERNAL_ERROR with RequestFailure.INTERNAL. Otherwise the
        // show is started. The same AdDisplay is returned in every case, and outcomes arrive on
        // its streams.
        if (loaded.get()) {
            val activity = activityProvider.foregroundActivity
            if (activity != null) {
                UnityAds.show(
                    activity,
                    instanceId,
                    UnityFullscreenShowListener(this, createShowListener())
                )
            } else {
                val errorMessage = "There's no activity to start showing the ad"
                adDisplay.displayEventStream.sendEvent(
                    DisplayResult(
                        DisplayResult.Error(
                            DisplayResult.ErrorType.INTERNAL_ERROR,
                            errorMessage,
                            RequestFailure.INTERNAL
                        )
                    )
                )
            }
        } else {
            adDisplay.displayEventStream.sendEvent(DisplayResult.NOT_READY)
        }
        return adDisplay
    }

    open fun onClose() {
        Logger.debug("$networkName - ${::onClose.name}() for instance id: $instanceId triggered")
        // Completes the close listener with true; it is open so subclasses can add close handling.
        adDisplay.closeListener.set(true)
    }

    /** The show started: a success, and the ad's metadata is looked up. */
    fun onImpression() {
        Logger.debug("$networkName - onImpression() for instance id: $instanceId triggered")
        adDisplay.displayEventStream.sendEvent(DisplayResult.SUCCESS)
        // The metadata lookup uses the subclass's adType and reports back through a callback built
        // on this instance.
        metadataProvider.getMetadataForInstance(adType, instanceId, MetadataReportCallback(this))
    }

    fun onClick() {
        Logger.debug("$networkName - onClick() for instance id: $instanceId triggered")
        adDisplay.clickEventStream.sendEvent(true)
    }

    /** A show that failed: an ad not ready (or not loaded) is NOT_READY, any other error INTERNAL_ERROR. */
    fun onShowError(error: UnityAds.UnityAdsShowError, message: String) {
        Logger.debug("$networkName - onShowError() for instance id: $instanceId triggered with message \"$message\"")
        val type = if (error == UnityAds.UnityAdsShowError.NOT_READY) ErrorType.NOT_READY else ErrorType.INTERNAL_ERROR
        // Every show error carries RequestFailure.UNKNOWN, whatever its type.
        adDisplay.displayEventStream.sendEvent(DisplayResult(DisplayResult.Error(type, message, RequestFailure.UNKNOWN)))
    }

    abstract val networkName: String

    abstract val adType: Constants.AdType

    /**
     * show calls this once per show, so each show gets a fresh completion listener.
     */
    abstract fun createShowListener(): (UnityAds.UnityAdsShowCompletionState) -> Unit
}
