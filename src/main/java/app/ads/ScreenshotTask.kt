/*
 * A Runnable that photographs an ad view through the shared transparency client, tagged with the
 * adapter's marketing name, and hands the bitmap to the callback together with the requested size,
 * format, trigger and placement show.
 */
package app.ads

import android.view.View
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.offerwall.ScreenshotFormat as wh
import com.fyber.offerwall.TrackingEventType as xh

class ScreenshotTask(
        val adapter: NetworkAdapter,
        val view: View,
        val callback: AdScreenshotReporter,
        val width: Int,
        val height: Int,
        val screenshotFormat: wh,
        val screenshotTrigger: xh,
        val placementShow: PlacementShow
) : Runnable {

    override fun run() {

        val bitmap = AdTransparencyHolder.transparencyClient.photographView(
                adapter.marketingName,
                view
        )

        // A null bitmap ends the run with no report, and the adapter's marketing version is read
        // only when a bitmap exists.
        bitmap?.let { bm ->
            val version = adapter.marketingVersion
            callback.reportScreenshot(
                    bm, width, height, screenshotFormat,
                    version, screenshotTrigger, placementShow
            )
        }
    }
}
