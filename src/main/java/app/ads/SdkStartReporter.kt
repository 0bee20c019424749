/*
 * Builds SDK start and start-failure events and hands them to a background executor for sending.
 * Both send methods create an event from eventFactory and add the same four params: plugin
 * version, agp_version, whether Soomla is integrated and whether the advertising ID is disabled.
 * Each then queues a ConfigLoadRunnable holding the event and this reporter on ioExecutor. The
 * failure variant also adds a status code and an optional error message.
 */
package app.ads

import androidx.appcompat.widget.w_2
import com.bumptech.glide.e_2
import com.fyber.offerwall.SdkEvent as q1_2
import com.fyber.offerwall.SdkModule as zh
import java.util.concurrent.ScheduledThreadPoolExecutor

class SdkStartReporter(
    module: zh,
    eventFactory: OfferWallEventFactory,
    ioExecutorService: ScheduledThreadPoolExecutor,
    eventSender: AdEventHandler,
    startEventResponseHandler: StartEventResponseHandler,
    systemParamsProvider: w_2,
    foregroundRunnableFactory: ContextExecutorHolder,
    dataHolder: DataHolder,
    startOptions: StartOptions
) {
    val ioExecutor: ScheduledThreadPoolExecutor
    private val eventFactory: OfferWallEventFactory
    val eventSender: AdEventHandler
    val startEventResponseHandler: StartEventResponseHandler
    private val dataHolder: DataHolder
    val module: zh
    val systemParamsProvider: w_2
    val foregroundRunnableFactory: ContextExecutorHolder
    private val startOptions: StartOptions
    fun sendStart() {
        val baseEvent = eventFactory.createEvent(q1_2.SDK_START)
        val versionName = com.fyber.a.u()
        // The as String? cast turns a null lookup result into null, and agp_version is then stored
        // as null.
        val agpVersion = e_2.b("com.fyber.fairbid.InjectionStatus", "agpVersion") as String?
        val soomlaIntegrated =
            ((dataHolder as DefaultDataHolder).soomlaIntegrated.value as Boolean)
        val advertisingIdSetting = startOptions.isAdvertisingIdDisabled
        val extrasDictionary = baseEvent.params
        extrasDictionary["fairbid_sdk_plugin_version"] = versionName
        extrasDictionary["agp_version"] = agpVersion
        extrasDictionary["soomla_integrated"] = soomlaIntegrated
        extrasDictionary["advertising_id_disabled"] = advertisingIdSetting
        val sdkStartRunnable =
            ConfigLoadRunnable(baseEvent, this)
        // execute returns at once and the event is handled later on an executor thread. Callers
        // get no result back from this method.
        ioExecutor.execute(sdkStartRunnable)
    }

    /**
     * Same extras as sendStart, plus the status code and, when there is one, the error message.
     */
    fun sendStartFailure(
        errorCode: Int,
        throwableMessage: String?
    ) {
        val baseEvent = eventFactory.createEvent(q1_2.SDK_START_FAIL)
        val versionName = com.fyber.a.u()
        val agpVersion = e_2.b("com.fyber.fairbid.InjectionStatus", "agpVersion") as String?
        val soomlaIntegrated =
            ((dataHolder as DefaultDataHolder).soomlaIntegrated.value as Boolean)
        val advertisingIdSetting = startOptions.isAdvertisingIdDisabled
        val extrasDictionary = baseEvent.params
        extrasDictionary["fairbid_sdk_plugin_version"] = versionName
        extrasDictionary["agp_version"] = agpVersion
        extrasDictionary["soomla_integrated"] = soomlaIntegrated
        extrasDictionary["advertising_id_disabled"] = advertisingIdSetting
        extrasDictionary["status_code"] = errorCode
        // For example, sendStartFailure(500, "") stores status_code 500 and leaves error_message
        // out. A null message is treated the same way.
        if (!throwableMessage.isNullOrEmpty()) {
            extrasDictionary["error_message"] = throwableMessage
        }
        val sdkStartRunnable = ConfigLoadRunnable(baseEvent, this)
        // Both send methods queue onto the same ioExecutor, so start and failure events share one
        // executor.
        ioExecutor.execute(sdkStartRunnable)
    }

    /**
     * The init block assigns every constructor argument, including ioExecutorService, which is
     * stored as ioExecutor.
     */
    init {
        this.module = module
        this.eventFactory = eventFactory
        this.eventSender = eventSender
        this.startEventResponseHandler = startEventResponseHandler
        this.systemParamsProvider = systemParamsProvider
        this.foregroundRunnableFactory = foregroundRunnableFactory
        this.dataHolder = dataHolder
        this.startOptions = startOptions
        this.ioExecutor = ioExecutorService
    }
}
