package app.ads

import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.unityads.UnityAdsInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.unity3d.ads.UnityAds
import converters.AdTypeConverter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base for Unity Ads fullscreen ads. Subclasses supply the network name, the ad type and the show
 * listener.
 */
internal abstract class UnityCachedAd(
    val metadataProvider: UnityAdsInterceptor,
    val adDisplay: AdDisplay,
    val activityProvider: ActivityProvider,
    val instanceId: String
) : AdTypeConverter() {

    /**
     * Starts false, so show() emits NOT_READY until a subclass marks the ad loaded.
     */
    protected val loaded = AtomicBoolean(false)

    override fun isAvailable() = loaded.get()

    override fun show(): AdDisplay {
        Logger.debug("${getNetworkName()} - ${::show.name}() triggered")
        if (loaded.get()) {
            // The activity is taken at show time. Without a foreground activity, an INTERNAL_ERROR
            // result is sent instead of showing.
            val activity = activityProvider.foregroundActivity
            if (activity != null) {
                // Show callbacks pass through UnityFullscreenShowListener, which wraps the
                // subclass listener.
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
        // Every branch returns adDisplay, so failures reach the caller as events rather than
        // exceptions.
        return adDisplay
    }

    open fun onClose() {
        Logger.debug("${getNetworkName()} - ${::onClose.name}() for instance id: $instanceId triggered")
        // Signals the close to whatever observes adDisplay.closeListener.
        adDisplay.closeListener.set(true)
    }

    abstract fun getNetworkName(): String

    abstract val adType: Constants.AdType

    abstract fun createShowListener(): (Unit) -> Unit
}
