/*
 * Turns a throwable into one analytics event and hands it off. reportCrash picks the header from
 * whichever provider field is set, fills params with plugin, privacy, exception and tracking-id
 * data, and adds install metrics and framework info when present. The provider, metrics, privacy
 * and options fields are assigned from outside before reporting.
 */
package app.ads

import tasks.InMobiShowTask
import ads.FrameworkInfo
import app.ads.OfferWallEventFactory as FragmentViewBindingDelegate
import app.ads.AdEventHandler as EventSender
import app.ads.SdkPreferences2 as SdkPreferences
import app.ads.FairBidEventPayload as FairBidEventHeader
import app.ads.OfferWallEventPayload as OfferWallEventHeader
import app.ads.AnalyticsEvent as TrackingEvent
import com.fyber.SdkState
import com.fyber.fairbid.ads.OfferWall
import com.fyber.fairbid.ads.OfferWallStartOptions
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.offerwall.PluginFramework
import com.fyber.offerwall.RetryStrategy
import com.fyber.offerwall.SdkModule
import java.io.PrintWriter
import java.io.StringWriter
import java.util.concurrent.Executors

/**
 * Builds a crash report event for an uncaught exception. When neither FairBid nor
 * Offer Wall is started the event is stored, otherwise it is sent with retries.
 */
class CrashReporter(
    val crashEventFactoryProvider: FragmentViewBindingDelegate,
    val eventSender: EventSender,
    val dataHolder: DataHolder,
    val crashReportUtils: SdkPreferences,
) : CrashEventHandler {

    /**
     * When non-null, the header is a FairBid one and this provider's a() map is merged into params
     * unchanged.
     */
    var fairBidProvider: androidx.appcompat.widget.w_2? = null
    /**
     * Its a() map is merged whenever it is set, with app_id renamed to app_id_ofw, even when
     * FairBid supplies the header.
     */
    var offerWallProvider: androidx.appcompat.widget.w_2? = null
    var installMetricsManager: InstallMetricsManager? = null
    var privacySettings: PrivacySettings? = null
    var offerWallOptions: OfferWallStartOptions? = null

    override fun reportCrash(
        exception: Throwable,
        startAuction: AdapterPool?,
        isFairBidWrappedCrash: Boolean,
        triggerAdContinueAfterAuction: InMobiShowTask?
    ) {
        val fairBidWrapper = fairBidProvider
        val offerWall = offerWallProvider
        val factoryProvider = crashEventFactoryProvider
        // FairBid wins when both providers are set. With neither set, an IllegalArgumentException
        // is thrown before any event is built.
        val sdk = when {
            fairBidWrapper != null -> SdkModule.FAIRBID
            offerWall != null -> SdkModule.OFFERWALL
            else -> throw IllegalArgumentException("This should never happen™. Either FairBid or Offer Wall has to be running at this point.")
        }
        val applicationContext = factoryProvider.context.applicationContext
        val header = when (sdk) {
            SdkModule.FAIRBID -> FairBidEventHeader(
                2999,
                System.currentTimeMillis(),
                12,
                factoryProvider.dataHolder,
                factoryProvider.fairBidTrackingIDsUtils.trackingId,
                com.google.android.play.core.appupdate.p_2.f(applicationContext),
                factoryProvider.userSessionManager.currentSession.id
            )
            // Reads its session start time by casting the factory's dataHolder to
            // DefaultDataHolder, which throws for any other holder type. The Offer Wall tracking
            // id fills two slots.
            SdkModule.OFFERWALL -> OfferWallEventHeader(
                2999,
                System.currentTimeMillis(),
                12,
                (factoryProvider.dataHolder as DefaultDataHolder).sessionData.startTime,
                factoryProvider.offerWallTrackingIDsUtils.trackingId,
                com.google.android.play.core.appupdate.p_2.f(applicationContext),
                factoryProvider.offerWallTrackingIDsUtils.trackingId
            )
        }
        val crashEvent = TrackingEvent(header, null, null, null, null, null, null, null, null, null)

        val params = crashEvent.params
        params["fairbid_sdk_plugin_version"] = SdkState.pluginVersion()
        params["agp_version"] =
            com.bumptech.glide.e_2.b("com.fyber.fairbid.InjectionStatus", "agpVersion") as String?
        params["soomla_integrated"] = (dataHolder as DefaultDataHolder).soomlaIntegrated.value
        // privacySettings wins, and its advertisingIdEnabled is negated. Only when that chain
        // gives null does offerWallOptions decide, and with neither set the value is null.
        params["advertising_id_disabled"] =
            privacySettings?.advertisingIdEnabled?.not() ?: offerWallOptions?.isAdvertisingIdDisabled
        params["exception_name"] = exception.javaClass.name
        params["exception_reason"] = exception.localizedMessage
        val writer = StringWriter()
        exception.printStackTrace(PrintWriter(writer))
        params["exception_stack_trace"] = writer.buffer.toString()
        params["wrapped_runnable"] = isFairBidWrappedCrash
        params["networks"] = null

        // Offer Wall ids are reported with "app_id_ofw", FairBid ids keep their own keys
        val fairBidIdsProvider = fairBidProvider
        val offerWallIdsProvider = offerWallProvider
        // Example: Offer Wall {app_id=A, x=1} becomes {app_id_ofw=A, x=1}. FairBid {app_id=B} is
        // then put on top, giving {app_id_ofw=A, x=1, app_id=B}, so FairBid keys overwrite equal
        // ones. A missing provider leaves its app id key with a null value.
        val offerWallIds: Map<String, Any?> = if (offerWallIdsProvider != null) {
            offerWallIdsProvider.a().mapKeys { (key, _) -> if (key == "app_id") "app_id_ofw" else key }
        } else {
            mapOf("app_id_ofw" to null)
        }
        val trackingIds = offerWallIds.toMutableMap()
        if (fairBidIdsProvider != null) {
            trackingIds.putAll(fairBidIdsProvider.a())
        } else {
            trackingIds["app_id"] = null
        }
        params.putAll(trackingIds)

        val metricsManager = installMetricsManager
        if (metricsManager != null) {
            crashEvent.installMetrics = metricsManager.getMetrics()
        }

        val framework = Framework.framework
        // Native or absent frameworks add no framework info. A name not in PluginFramework.byName
        // throws IllegalArgumentException, and a missing plugin version becomes "unknown".
        if (framework != null && framework != "native") {
            val pluginFramework = PluginFramework.byName[framework]
                ?: throw IllegalArgumentException(framework)
            crashEvent.frameworkInfo = FrameworkInfo(
                pluginFramework,
                Framework.frameworkVersion,
                Framework.pluginVersion ?: "unknown"
            )
        }

        // With neither SDK started, the event is saved and the continuation runs at once on the
        // calling thread.
        if (!SdkState.isStarted() && !OfferWall.isStarted()) {
            crashReportUtils.saveCrashReport(crashEvent)
            triggerAdContinueAfterAuction?.run()
        } else {
            val eventLiveData = EventLiveData(crashEvent.descriptor.id)

            val sendEventRunnable = Runnable { eventSender.sendEventWithId(crashEvent, eventLiveData) }

            // Each sent report gets its own single-thread scheduler, shared by the retry task, the
            // callback and the auction listener.
            val internalSdkExecutorService = Executors.newSingleThreadScheduledExecutor()

            val backoffTask = BackoffRetryTask(
                sendEventRunnable,
                internalSdkExecutorService,
                RetryStrategy.Backoff.DEFAULT
            )

            // Both the retry task and ReportCrashCallback are registered on the event's live data.
            // On this path the callback, not this method, is given the continuation.
            eventLiveData.value.add(backoffTask)

            eventLiveData.value.add(
                ReportCrashCallback(
                    this,
                    triggerAdContinueAfterAuction,
                    internalSdkExecutorService
                )
            )

            val auctionFuture = startAuction?.adaptersStartedFuture

            // When an auction is passed, sending waits until its adapters have started. Otherwise
            // the retries start now.
            if (auctionFuture != null) {
                auctionFuture.addListener(Runnable { backoffTask.start() }, internalSdkExecutorService)
            } else {
                backoffTask.start()
            }
        }
    }

}
