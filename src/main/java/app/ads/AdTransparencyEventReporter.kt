/*
 * Reports ad-transparency metadata for shown ads. For an uncached display request with a winner
 * and a display, onEvent finds the network's ad-transparency adapter, requires an interceptor and
 * enablement for the ad type, then blocks up to 10 seconds for the display's metadata result. Once
 * a result arrives it queues a screenshot job and, on success, hands the report to reportMetadata,
 * which builds and queues an impression-metadata event. Errors, timeouts, empty reports and JSON
 * failures go to MediationEventReporter as missing metadata with a reason code.
 */
package app.ads

import android.util.Log
import app.ads.MediationEventReporter.Companion.toAdNetworkHeaders
import app.ads.MediationEventReporter.Companion.toNetworkInfoWithError
import app.ads.MediationEventReporter.Companion.toRequestInfo
import com.bumptech.glide.c_2
import com.fyber.fairbid.adtransparency.common.MissingMetadataException
import com.fyber.fairbid.adtransparency.interceptors.MetadataReport
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.EventStream
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.offerwall.ScreenshotFormat
import com.fyber.offerwall.SdkEvent
import com.fyber.offerwall.TrackingEventType
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.Result
import org.json.JSONException

class AdTransparencyEventReporter(
    private val analyticsReporter: MediationEventReporter,
    private val adapterPool: AdapterPool,
    private val adScreenshotReporter: AdScreenshotReporter,
    private val activityProvider: ActivityProvider
) : EventStream.EventListener<AdRequestBase> {

    override fun onEvent(event: AdRequestBase) {
        // Only kind 1 events (getPriority() == 1) are handled: those are DisplayRequests.
        if (event.getPriority() == 1) {
            // The cast relies on priority 1 meaning a DisplayRequest; any other type at that
            // priority would throw ClassCastException.
            event as DisplayRequest
            // Cached display requests are skipped with no log and no missing-metadata report.
            if (event.isCached) return
            val placementShow: PlacementShow = event.source
            val display: AdDisplay? = event.display
            if (placementShow.winner == null) {
                Logger.debug("AdTransparencyEventReporter - " +
                        "Ad metadata not being reported because the waterfall doesn't have a fill")
                return
            }
            if (display == null) {
                Logger.debug("AdTransparencyEventReporter - " +
                        "Ad metadata not being reported because the the ad display was not successful")
                return
            }
            // A null network model, a null adapter below and the two unsupported checks all end
            // handling without a missing-metadata report.
            val networkModel: NetworkModel = placementShow.networkModel ?: return

            // Get ad transparency compatible adapter.
            // It's marketingVersion will be used for the event.
            val adTransparencyAdapter = synchronized(adapterPool) {
                adapterPool.getAdapter(networkModel.getName(), true)
            } ?: return
            val networkVersion: String = adTransparencyAdapter.getMarketingVersion()

            if (adTransparencyAdapter.getInterceptor() == null) {
                val message = "Network ${networkModel.getName()} does not support snooping"
                // Logging is gated on c_2.m; the event is dropped either way.
                if (c_2.m) {
                    Log.d("Snoopy", message)
                }
                return
            }

            val shouldInterceptMetadata = adTransparencyAdapter
                .isAdTransparencyEnabledFor(placementShow.placementRequestResult.adType)
            if (!shouldInterceptMetadata) {
                val message = "Snooping not enabled for ${networkModel.getName()}"
                if (c_2.m) {
                    Log.d("Snoopy", message)
                }
                return
            }

            try {
                // Blocks the calling thread until something such as AdMetadataResultCallback sets
                // a result on the listener, or MAX_TIME passes; after 10,000 ms with no result,
                // the TimeoutException goes to the timeout branch below.
                val reportingResult: Result<MetadataReport> = display.reportAdMetadataListener
                    .get(MAX_TIME, TimeUnit.MILLISECONDS)
                // The ad has shown: a screenshot of the activity in front is reported beside the metadata.
                adScreenshotReporter.executorService.execute(ScreenshotRunnable(activityProvider, adScreenshotReporter,
                    adTransparencyAdapter, placementShow.placementRequestResult.adType, ScreenshotFormat.JPEG, 0,
                    SCREENSHOT_QUALITY, TrackingEventType.IMPRESSION, placementShow))

                reportingResult.onSuccess { result ->
                    reportMetadata(placementShow, networkVersion, result)
                }

                // A null error means the success branch already ran. The IllegalArgumentException
                // for other error types is thrown inside the try, so the generic catch below
                // reports it with the unknown reason.
                when (val error: Throwable? = reportingResult.exceptionOrNull()) {
                    null -> {}
                    is MissingMetadataException -> {
                        Logger.debug("AdTransparencyEventReporter - " +
                                "Ad metadata not being reported because of the following error:\n$error")
                        analyticsReporter.reportMissingMetadata(placementShow, error.reason)
                    }
                    else -> throw IllegalArgumentException(
                        "Unexpected exception value, should be MissingMetadataException, got ${error::class.simpleName}"
                    )
                }
            } catch (error: TimeoutException) {
                Logger.debug("AdTransparencyEventReporter - " +
                        "Ad metadata not being reported because of the timeout while waiting for it:\n$error")
                analyticsReporter.reportMissingMetadata(placementShow, MissingMetadataException.metadataReadTimeoutException.reason)
            } catch (error: Exception) {
                Logger.debug("AdTransparencyEventReporter - " +
                        "Ad metadata not being reported because of the following error:\n$error")
                // Catches anything else from get or the reporting above, including that
                // IllegalArgumentException.
                analyticsReporter.reportMissingMetadata(placementShow, MissingMetadataException.unknownException.reason)
            }
        }
    }

    /**
     * Called only after a successful result. An empty report counts as missing metadata with the
     * unknown reason; otherwise the event gets request, network and header info plus the report,
     * and a JSONException while building it is reported with the parsing reason.
     */
    fun reportMetadata(
        placementShow: PlacementShow,
        networkVersion: String,
        report: MetadataReport
    ) {
        if (report.isEmpty()) {
            Logger.debug("AdTransparencyEventReporter - " +
                    "Ad metadata not being reported because it's empty")
            analyticsReporter.reportMissingMetadata(placementShow, MissingMetadataException.unknownException.reason)
            return
        }

        try {
            val event = analyticsReporter.eventFactory.createEvent(SdkEvent.SNOOPY_AD_IMPRESSION_METADATA)
            event.requestInfo = placementShow.placementRequestResult.mediationRequest.toRequestInfo()
            event.networkInfo = placementShow.networkModel.toNetworkInfoWithError(networkVersion)
            event.adNetworkHeaders = placementShow.winnerInfo.toAdNetworkHeaders()
            event.payload = AdEventAdapter(report)
            event.params["triggered_by"] = "impression"

            analyticsReporter.blockingEventSender.queueEvent(event, false)
        } catch (exception: JSONException) {
            analyticsReporter.reportMissingMetadata(
                placementShow,
                MissingMetadataException.metadataParsingException.reason
            )
        }
    }

    companion object {
        /**
         * Maximum wait for the metadata result, in milliseconds: 10 seconds.
         */
        private const val MAX_TIME = 10_000L

        /**
         * Quality value passed to ScreenshotRunnable together with the JPEG format.
         */
        private const val SCREENSHOT_QUALITY = 80
    }
}
