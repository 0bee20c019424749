/*
 * Captures ad screenshots off the calling thread and reports them as an analytics event. Each
 * capture entry point returns early below Android O and otherwise hands a runnable or task to the
 * shared scheduled executor, either right away or after a delay in milliseconds, with this
 * reporter passed along. reportScreenshot scales the bitmap, compresses and Base64-encodes it, and
 * builds a screenshot event carrying request, network and winner info plus capture parameters
 * before handing it on for sending.
 */
package app.ads

import com.fyber.fairbid.internal.FairBidUtils as n
import android.app.Activity
import app.ads.AdSessionInfo as PlacementSuccessResult
import app.ads.MediationEventReporter as AnalyticsReporter
import app.ads.MediationEventReporter.Companion.toAdNetworkHeaders
import app.ads.MediationEventReporter.Companion.toNetworkInfoWithError
import app.ads.MediationEventReporter.Companion.toRequestInfo
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.SdkEvent as q1_2
import com.fyber.offerwall.ScreenshotFormat as wh
import com.fyber.offerwall.TrackingEventType as xh
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.math.min

class AdScreenshotReporter(
    private val analyticsReporter: AnalyticsReporter,
    executorService: ScheduledThreadPoolExecutor,
    private val clockHelper: Utils.ClockHelper
) {

    /**
     * The constructor's thread pool is exposed only through the ScheduledExecutorService
     * interface, which is all that immediate and delayed capture need.
     */
    val executorService: ScheduledExecutorService = executorService

    fun captureScreenshot(
        activity: Activity,
        adapter: NetworkAdapter,
        adType: Constants.AdType,
        screenshotFormat: wh,
        maxPx: Int,
        quality: Int,
        screenshotTrigger: xh,
        placementShow: PlacementShow
    ) {
        // Below API 26 only a debug line is logged; nothing is scheduled and no event is produced.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug("AdImageReporter - Unable to take the pic; the OS is below Android O")
            return
        }

        // Runs as soon as a pool thread is free, not on the caller's thread.
        executorService.execute(
            ScreenshotRunnable(adapter, activity, this, adType, maxPx, quality, screenshotFormat, screenshotTrigger, placementShow)
        )
    }

    @Suppress("LongParameterList")
    fun captureScreenshotDelayed(
        activity: Activity,
        adapter: NetworkAdapter,
        adType: Constants.AdType,
        screenshotFormat: wh,
        maxPx: Int,
        quality: Int,
        placementShow: PlacementShow,
        delay: Long
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug("AdImageReporter - Unable to take the pic; the OS is below Android O")
            return
        }

        // The trigger is always CLICK on this path, and the delay is read as milliseconds.
        executorService.schedule(
            ScreenshotRunnable(this, activity, adapter, adType, screenshotFormat, maxPx, quality, xh.CLICK, placementShow),
            delay,
            TimeUnit.MILLISECONDS
        )
    }

    @Suppress("LongParameterList", "MagicNumber") // quality should be in range [0, 100]
    fun reportScreenshot(
        bitmap: Bitmap,
        maxPx: Int,
        quality: Int,
        screenshotFormat: wh,
        networkVersion: String,
        screenshotTrigger: xh,
        placementShow: PlacementShow
    ) {
        var scaledBitmap = bitmap

        // A maxPx of 0 keeps the original size; otherwise the shorter side becomes maxPx and the
        // aspect ratio is kept, truncating to whole pixels, e.g. 1080x1920 with maxPx 540 gives
        // ratio 0.5 and 540x960, while a larger maxPx scales up.
        if (maxPx != 0) {
            val ratio = maxPx.toDouble() / min(bitmap.width, bitmap.height)
            scaledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * ratio).toInt(),
                (bitmap.height * ratio).toInt(),
                true
            )
        }

        // Out-of-range values are clamped, e.g. 120 becomes 100 and -5 becomes 0.
        val clampedQuality = quality.coerceIn(0, 100)

        // The bitmap is recycled right after compression; when no scaling happened it is the
        // caller's own bitmap, so it must not be drawn or read after this call.
        val base64Image = ByteArrayOutputStream().use {
            scaledBitmap.compress(screenshotFormat.b, clampedQuality.coerceIn(0, 100), it)
            scaledBitmap.recycle()

            Base64.getEncoder().encode(it.toByteArray()).toString(Charsets.UTF_8)
        }

        // showSuccessTimestamp is subtracted from wall-clock milliseconds, so it must hold a
        // System.currentTimeMillis() timestamp.
        val calculatedLatency = System.currentTimeMillis() - placementShow.showSuccessTimestamp

        // Request info, network info and winner headers are taken from the placement show, so the
        // show must be fully populated before reporting.
        val event = analyticsReporter.eventFactory.createEvent(q1_2.SNOOPY_AD_SCREENSHOT).apply {
            requestInfo = (placementShow.placementRequestResult as PlacementSuccessResult).mediationRequest.toRequestInfo()
            networkInfo = placementShow.networkModel.toNetworkInfoWithError(networkVersion)
            adNetworkHeaders = placementShow.winnerInfo.toAdNetworkHeaders()
            params.apply {
                put("triggered_by", screenshotTrigger.value)
                put("screenshot_data", base64Image)
                put("screenshot_format", screenshotFormat.a)
                // PNG always reports the maximum quality
                put(
                    "screenshot_quality",
                    if (screenshotFormat != wh.PNG) clampedQuality else 100
                )
                // Milliseconds between the show success and the moment this report is built, so it
                // includes any capture delay and encoding time.
                put("latency", calculatedLatency)
                // A square display, where width equals height, is reported as portrait.
                put(
                    "device_orientation",
                    analyticsReporter.screenUtils.context.resources.displayMetrics.let { conf ->
                        if (conf.widthPixels > conf.heightPixels) "landscape" else "portrait"
                    }
                )
            }
        }

        n.a(analyticsReporter.blockingEventSender, event, event, false)
    }

    @Suppress("LongParameterList")
    fun captureViewScreenshotDelayed(
        adapter: NetworkAdapter,
        view: View,
        screenshotFormat: wh,
        quality: Int,
        maxPx: Int,
        screenshotTrigger: xh,
        placementShow: PlacementShow,
        delay: Long
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.debug("AdImageReporter - Unable to take the pic; the OS is below Android O")
            return
        }

        // The task receives the view itself and this reporter as callback, and starts only after
        // the given delay in milliseconds.
        executorService.schedule(
            ScreenshotTask(
                adapter = adapter,
                view = view,
                callback = this,
                width = maxPx,
                height = quality,
                screenshotFormat = screenshotFormat,
                screenshotTrigger = screenshotTrigger,
                placementShow = placementShow
            ),
            delay,
            TimeUnit.MILLISECONDS
        )
    }
}
