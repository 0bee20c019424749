/*
 * Collects several unrelated callbacks on one class: it registers log-request encoders, picks a
 * metadata decoder by MIME type, reads points, filters functions by annotation and builds the
 * payload for app events. For events, buildEventBundle in the companion calls
 * buildCustomEventsArray on defaultInstance and puts the resulting JSON under "custom_events".
 * Both event methods check CrashGuard first, return null if it reports a crash in progress, and
 * hand any throwable to CrashGuard before returning null. The companion's loginManager is one
 * shared value that getLoginManager creates on first use.
 */
package app.events

import android.app.Activity
import android.graphics.PointF
import android.os.Bundle

import ait.AitDecoder

import com.airbnb.lottie.parser.moshi.a
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper.EventType
import com.facebook.login.s_2
import com.google.firebase.encoders.config.Configurator
import com.google.firebase.encoders.config.EncoderConfig

import common.AppSettings
import common.AppSettingsManager
import common.MetadataDecoder

import crashshield.CrashGuard

import emsg.EmsgDecoder

import eventfilter.EventFilter

import icy.IcyDecoder

import id3.Id3Decoder

import logencoding.AndroidClientInfo
import logencoding.AndroidClientInfoEncoder
import logencoding.AndroidClientInfoImpl
import logencoding.BatchedLogRequest
import logencoding.BatchedLogRequestEncoder
import logencoding.BatchedLogRequestImpl
import logencoding.ClientInfo
import logencoding.ClientInfoEncoder
import logencoding.ClientInfoImpl
import logencoding.LogEvent
import logencoding.LogEventEncoder
import logencoding.LogEventImpl
import logencoding.LogRequest
import logencoding.LogRequestEncoder
import logencoding.LogRequestImpl
import logencoding.NetworkConnectionInfo
import logencoding.NetworkConnectionInfoEncoder
import logencoding.NetworkConnectionInfoImpl

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.h_2

import media.TrackFormat

import metadata.MetadataDecoderFactory

import org.json.JSONArray

import parser.JsonPoints
import parser.ValueParser

import reflectfilters.FilterAnnotations
import reflectfilters.FunctionFilter

import scte35.Scte35Decoder

import sdk.Checksums
import sdk.SdkConfig

class EventsManager : Configurator, MetadataDecoderFactory, ErrorReporter, ValueParser<PointF>, FunctionFilter {
    /**
     * Each interface and its implementation class map to the same encoder singleton, so an object
     * encodes the same way whichever of the two classes is looked up. That gives twelve
     * registrations over six encoders.
     */
    override fun configure(config: EncoderConfig) {
        config.registerEncoder(BatchedLogRequest::class.java, BatchedLogRequestEncoder.INSTANCE)
        config.registerEncoder(BatchedLogRequestImpl::class.java, BatchedLogRequestEncoder.INSTANCE)
        config.registerEncoder(LogRequest::class.java, LogRequestEncoder.INSTANCE)
        config.registerEncoder(LogRequestImpl::class.java, LogRequestEncoder.INSTANCE)
        config.registerEncoder(ClientInfo::class.java, ClientInfoEncoder.INSTANCE)
        config.registerEncoder(ClientInfoImpl::class.java, ClientInfoEncoder.INSTANCE)
        config.registerEncoder(AndroidClientInfo::class.java, AndroidClientInfoEncoder.INSTANCE)
        config.registerEncoder(AndroidClientInfoImpl::class.java, AndroidClientInfoEncoder.INSTANCE)
        config.registerEncoder(LogEvent::class.java, LogEventEncoder.INSTANCE)
        config.registerEncoder(LogEventImpl::class.java, LogEventEncoder.INSTANCE)
        config.registerEncoder(NetworkConnectionInfo::class.java, NetworkConnectionInfoEncoder.INSTANCE)
        config.registerEncoder(NetworkConnectionInfoImpl::class.java, NetworkConnectionInfoEncoder.INSTANCE)
    }

    /**
     * Matches the exact sample MIME string and returns a new decoder on each call. Any other
     * value, null included, throws IllegalArgumentException, so callers can check
     * isSupportedMimeType first.
     */
    fun createDecoderForMimeType(format: TrackFormat): MetadataDecoder {
        when (format.sampleMimeType) {
            "application/id3" -> return Id3Decoder(null)
            "application/x-emsg" -> return EmsgDecoder()
            "application/x-scte35" -> return Scte35Decoder()
            "application/x-icy" -> return IcyDecoder()
            "application/vnd.dvb.ait" -> return AitDecoder()
            else -> throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + format.sampleMimeType)
        }
    }

    /**
     * Reads the point with JsonPoints.readPoint and the given scale, whatever token comes next.
     */
    override fun parseValue(reader: a, scale: Float): PointF =
        JsonPoints.readPoint(reader, scale)

    /**
     * Does nothing; the visibility problem is ignored.
     */
    override fun reportCannotInferVisibility(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.c_2) {}

    /**
     * Keeps a function only when J on its annotations, called with FilterAnnotations.EXCLUDED,
     * returns false.
     */
    override fun shouldIncludeFunction(
        classDescriptor: h_2,
        functionDescriptor: kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.p_2
    ): Boolean =
        !functionDescriptor.getAnnotations().J(FilterAnnotations.EXCLUDED)

    /**
     * Does nothing; unresolved superclasses are ignored.
     */
    override fun reportIncompleteHierarchy(
        descriptor: kotlin.reflect.jvm.internal.impl.descriptors.impl.b_2,
        unresolvedSuperClasses: ArrayList<*>?
    ) {
    }

    /**
     * Returns the JSON of each event that passes filtering, checksum and flag checks, in list
     * order, or null on a reported crash or a throwable.
     */
    fun buildCustomEventsArray(applicationId: String, appEvents: List<AppEvent>): JSONArray? {
        if (CrashGuard.isCrashing(this)) return null
        try {
            val jsonArr = JSONArray()
            // The filter works on a new mutable list, so any changes processEvents makes never
            // reach the caller's list.
            val eventsCopy = appEvents.toMutableList()
            EventFilter.processEvents(eventsCopy)
            // Stays false when the settings are missing, when the lookup throws (CrashGuard gets
            // the error and the loop still runs), or when CrashGuard already reports this
            // instance.
            var checkSdkModelSupport: Boolean = false
            if (!CrashGuard.isCrashing(this)) {
                try {
                    val queryAppSettings: AppSettings? = AppSettingsManager.queryAppSettings(applicationId, false)
                    checkSdkModelSupport = queryAppSettings?.supportsImplicitLogging ?: false
                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(this, t)
                }
            }

            for (event: AppEvent in eventsCopy) {
                val checksum = event.checksum
                // An event without a checksum is accepted. Otherwise the checksum is recomputed
                // over the event's JSON string and must equal the stored value, so any event whose
                // JSON changed after it was stamped is dropped.
                val isValidEvent = if (checksum == null) {
                    true
                } else {
                    Checksums.compute(event.jsonObject.toString()) == checksum
                }
                if (isValidEvent) {
                    // flagged events are only sent when the app settings allow them
                    if (!event.d || checkSdkModelSupport) {
                        jsonArr.put(event.jsonObject)
                    }
                } else {
                    // touches the SDK singleton; the result is unused
                    SdkConfig.INSTANCE
                    "Event with invalid checksum: $event"
                }
            }

            // The array can be empty when every event is filtered out; buildEventBundle then
            // returns null instead of sending nothing.
            return jsonArr
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(this, t)
            return null
        }
    }

    @Synchronized
    fun getLoginManager(activity: Activity?): s_2? {
        // The activity is used as the context only when no manager exists yet; later calls return
        // the cached manager and ignore the argument.
        val appContext = activity ?: SdkConfig.getApplicationContext()
        if (loginManager == null) {
            loginManager = s_2(appContext, SdkConfig.getApplicationId())
        }
        return loginManager
    }

    companion object {
        @JvmField
        var loginManager: s_2? = null
        @JvmField
        val defaultInstance: EventsManager = EventsManager()
        @JvmField
        val secondaryInstance: EventsManager = EventsManager()
        @JvmField
        val tertiaryInstance: EventsManager = EventsManager()
        @JvmField
        val quaternaryInstance: EventsManager = EventsManager()
        @JvmField
        val quinaryInstance: EventsManager = EventsManager()
        @JvmField
        val senaryInstance: EventsManager = EventsManager()

        /**
         * Builds a bundle with keys "event" (the event type's string) and "app_id" for the remote
         * service.
         */
        @JvmStatic
        fun buildEventBundle(
            eventType: EventType,
            applicationId: String,
            appEvents: List<AppEvent>): Bundle? {
            if (CrashGuard.isCrashing(EventsManager::class.java)) return null
            try {
                val eventBundle = Bundle()
                eventBundle.putString("event", eventType.toString())
                eventBundle.putString("app_id", applicationId)
                // Only custom app events get a "custom_events" entry; for other types the bundle
                // holds just the two keys.
                if (EventType.CUSTOM_APP_EVENTS == eventType) {
                    // A null array makes !! throw; the catch below reports it to CrashGuard and
                    // returns null.
                    val customEventData: JSONArray = defaultInstance.buildCustomEventsArray(applicationId, appEvents)!!
                    // No bundle is produced when no event survived, so the caller sends nothing.
                    if (customEventData.length() == 0) return null
                    eventBundle.putString("custom_events", customEventData.toString())
                }
                return eventBundle
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(EventsManager::class.java, t)
                return null
            }
        }
    }

    /**
     * Checks the same five MIME strings as createDecoderForMimeType; both lists must stay in step.
     */
    fun isSupportedMimeType(format: TrackFormat): Boolean =
        "application/id3".equals(format.sampleMimeType) ||
            "application/x-emsg".equals(format.sampleMimeType) ||
            "application/x-scte35".equals(format.sampleMimeType) ||
            "application/x-icy".equals(format.sampleMimeType) ||
            "application/vnd.dvb.ait".equals(format.sampleMimeType)
}
