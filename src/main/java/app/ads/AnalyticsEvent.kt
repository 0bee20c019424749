package app.ads

import ads.FrameworkInfo
import app.network.NetworkInfo

/**
 * One analytics event: its header (event id, time, ids), the sections that reports fill in, and
 * free params. payload() is the map that is posted as the event's JSON.
 */
class AnalyticsEvent(
    val descriptor: EventPayload,
    var networkInfo: NetworkInfo?,
    var requestInfo: FailureInfo?,
    var privacyInfo: PrivacyInfo?,
    var adNetworkHeaders: AdNetworkHeaders?,
    var sessionState: Map<String, Any?>?,
    var metadata: Map<*, *>?,
    var exceptionInfo: Map<String, Any?>?,
    var userInfo: Map<String, Any?>?,
    params: MutableMap<String, Any?>?
) {
    val params: MutableMap<String, Any?> = params ?: LinkedHashMap()

    /** Extra parameters an event carries (custom parameters of a show, metadata of an ad). */
    var payload: ParamsProvider? = null

    /** The plugin framework of the app, on start events. */
    var frameworkInfo: FrameworkInfo? = null

    /** The app's install history, on start events. */
    var installMetrics: Map<String, Any?>? = null

    fun copy(): AnalyticsEvent = AnalyticsEvent(
        descriptor, networkInfo, requestInfo, privacyInfo, adNetworkHeaders, sessionState, metadata,
        exceptionInfo, userInfo, LinkedHashMap(params)
    ).also {
        it.frameworkInfo = frameworkInfo
        it.payload = payload
        it.installMetrics = installMetrics
    }

    fun payload(): Map<String, Any?> = LinkedHashMap<String, Any?>().apply {
        putAll(descriptor.toMap())
        networkInfo?.let { put("network", it.toMap()) }
        requestInfo?.let { put("request", it.toMap()) }
        privacyInfo?.let { put("privacy", it.toMap()) }
        adNetworkHeaders?.let { put("ad_network_headers", it.toMap()) }
        sessionState?.let { put("session", it) }
        metadata?.let { put("metadata", it) }
        exceptionInfo?.let { put("exception", it) }
        userInfo?.let { put("user", it) }
        frameworkInfo?.let { put("framework", it.toMap()) }
        payload?.let { put("payload", it.toMap()) }
        installMetrics?.let { put("install_metrics", it) }
        if (params.isNotEmpty()) {
            put("custom_params", params)
        }
    }

    override fun toString(): String = "AnalyticsEvent(${descriptor.id})"
}
