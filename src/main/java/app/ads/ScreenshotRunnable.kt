/*
 * Takes or requests a screenshot of a shown ad and passes it to an AdScreenshotReporter, packaged
 * as a Runnable for whatever executor the caller picks. Each public constructor fixes a branch
 * code and stores its Activity or ActivityProvider in the untyped source field, which run() casts
 * back according to the branch. Branches 0 and 2 hand an Activity to the reporter's
 * captureScreenshot. Branch 1 captures the bitmap itself through the shared ScreenshotComponents
 * processor and then calls reportScreenshot.
 */
package app.ads

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import com.bumptech.glide.c_2
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Constants.AdType
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.ScreenshotFormat
import com.fyber.offerwall.TrackingEventType as ScreenshotTrigger

/**
 * The branch code decides how source is cast in run(), so branch and source type must stay paired
 * exactly as the constructors set them.
 */
class ScreenshotRunnable private constructor(
    private val branch: Int,             // 0 - capture via reporter, 1 - capture directly, 2 - foreground activity of a provider
    private val source: Any,
    private val processor: AdScreenshotReporter,
    private val adapter: NetworkAdapter,
    private val adType: AdType,
    private val screenshotFormat: ScreenshotFormat,
    private val screenWidth: Int,
    private val screenHeight: Int,
    private val screenshotTrigger: ScreenshotTrigger,
    private val placementShow: PlacementShow
) : Runnable {

    /**
     * The ActivityProvider is queried only when run() executes, so the captured activity is
     * whichever one is in the foreground at that moment.
     */
    constructor(
        activityProvider: ActivityProvider,
        processor: AdScreenshotReporter,
        adapter: NetworkAdapter,
        adType: AdType,
        screenshotFormat: ScreenshotFormat,
        screenWidth: Int,
        screenHeight: Int,
        screenshotTrigger: ScreenshotTrigger,
        placementShow: PlacementShow
    ) : this(2, activityProvider, processor, adapter, adType, screenshotFormat, screenWidth, screenHeight, screenshotTrigger, placementShow)

    /**
     * Adapter comes first here, while the branch 0 constructor starts with the reporter. Since
     * both take an Activity, this parameter order alone selects direct capture over delegation.
     */
    constructor(
        adapter: NetworkAdapter,
        activity: Activity,
        processor: AdScreenshotReporter,
        adType: AdType,
        screenWidth: Int,
        screenHeight: Int,
        screenshotFormat: ScreenshotFormat,
        screenshotTrigger: ScreenshotTrigger,
        placementShow: PlacementShow
    ) : this(1, activity, processor, adapter, adType, screenshotFormat, screenWidth, screenHeight, screenshotTrigger, placementShow)

    constructor(
        processor: AdScreenshotReporter,
        activity: Activity,
        adapter: NetworkAdapter,
        adType: AdType,
        screenshotFormat: ScreenshotFormat,
        screenWidth: Int,
        screenHeight: Int,
        screenshotTrigger: ScreenshotTrigger,
        placementShow: PlacementShow
    ) : this(0, activity, processor, adapter, adType, screenshotFormat, screenWidth, screenHeight, screenshotTrigger, placementShow)

    override fun run() {
        when (branch) {
            0 -> {
                processor.captureScreenshot(
                    source as Activity,
                    this.adapter,
                    this.adType,
                    this.screenshotFormat,
                    this.screenWidth,
                    this.screenHeight,
                    this.screenshotTrigger,
                    this.placementShow
                )
            }
            1 -> {
                val activity = source as Activity
                val marketingName: String = this.adapter.marketingName
                // Only interstitial and rewarded map to a format; every other ad type leaves
                // format null, and nothing is reported.
                val format = when (this.adType) {
                    AdType.INTERSTITIAL -> AdFormat.INTERSTITIAL
                    AdType.REWARDED     -> AdFormat.REWARDED
                    else                -> null
                }
                val imageProcessor = ScreenshotComponents.adImageProcessor
                // Below API 26 (Android O) no capture is attempted, and bitmap stays null.
                val bitmap: Bitmap? = if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.O ) {
                    if (c_2.m) {
                        Log.d("Snoopy", "AdImageProcessor - Unable to take the pic; the OS is below Android O")
                    }
                    null
                } else if (format != null) {
                    if (c_2.m) {
                        Log.d("Snoopy", "AdImageProcessor - Let's see what do we have in here")
                    }
                    // The shared processor's payload is cast to MainThreadHandler, which holds
                    // both screenshot takers.
                    val handler = imageProcessor.payload as MainThreadHandler
                    // these networks need the alternative screenshot taker
                    val taker: ScreenshotTaker = if (marketingName == Network.MINTEGRAL.marketingName
                        || marketingName == Network.APPLOVIN.marketingName
                        || marketingName == Network.PANGLE.marketingName
                    ) {
                        handler.alternativeScreenshotTaker.value
                    } else {
                        handler.defaultScreenshotTaker.value
                    }
                    when (format) {
                        AdFormat.REWARDED     -> taker.takeRewardedScreenshot(activity)
                        AdFormat.INTERSTITIAL -> taker.takeInterstitialScreenshot(activity)
                    }
                } else {
                    if (c_2.m) {
                        Log.e("Snoopy", "AdImageProcessor - ad format is null")
                    }
                    null
                }
                // A null bitmap, whether from an older OS or an unmapped ad type, ends the run
                // without a report. The report carries the adapter's marketing version rather than
                // the adapter itself.
                if (bitmap != null) {
                    this.processor.reportScreenshot(
                        bitmap,
                        this.screenWidth,
                        this.screenHeight,
                        this.screenshotFormat,
                        this.adapter.marketingVersion,
                        this.screenshotTrigger,
                        this.placementShow
                    )
                }
            }
            else -> {
                // Reached for branch 2 and for any other code. If there is no foreground activity
                // at run time, the run does nothing.
                val foregroundActivity = ((source as ActivityProvider).foregroundActivity)
                if (foregroundActivity != null) {
                    processor.captureScreenshot(
                        foregroundActivity,
                        this.adapter,
                        this.adType,
                        this.screenshotFormat,
                        this.screenWidth,
                        this.screenHeight,
                        this.screenshotTrigger,
                        this.placementShow
                    )
                }
            }
        }
    }
}
