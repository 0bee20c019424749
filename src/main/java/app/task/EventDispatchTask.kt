/*
 * Runs one of four jobs picked by type, reading the same constructor fields as different inputs in
 * each branch. Type 0 forwards to a static callback helper. Type 1 fills an event builder with
 * parameters, framework info, status code and error message, then starts a scheduled,
 * callback-tracked send. Type 2 wraps one JSON event in an events array and posts it with an
 * event-id header. Any other type uploads pending transport data, or reschedules the upload with a
 * higher attempt count when there is no connection.
 */
package app.task

import android.net.ConnectivityManager
import android.text.TextUtils
import androidx.appcompat.widget.w_2
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.impl.d_2
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.e_2
import com.fyber.offerwall.ah
import com.fyber.offerwall.ai
import com.fyber.offerwall.zh
import com.google.android.datatransport.runtime.synchronization.SynchronizationException
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ads.EventBuilder
import ads.EventReporter
import ads.EventResponseHandler
import ads.FrameworkInfo
import ads.InfoProvider
import ads.PayloadSender
import ads.ScheduledRunnable
import ads.TaskCallback
import persistence.DatabaseStore
import scheduling.UploadScheduler
import scheduling.Uploader
import transport.TransportContext

/**
 * count is the status code for type 1, the event-id header value for type 2 and the current
 * attempt number otherwise; a field of the wrong type makes run throw ClassCastException.
 */
class EventDispatchTask(
    val context: Any?,
    val executor: Any?,
    val count: Int,
    val third: Any?,
    val type: Int
) : Runnable {

    /**
     * Maps status to count and msg to third, so both constructors fill the same fields.
     */
    constructor(
        event: Any?,
        state: Any?,
        msg: Any?,
        status: Int,
        type: Int
    ) : this(event, state, status, msg, type)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                d_2.a(context as AdCallback, executor as Ad, third as String, count)
            }
            1 -> {
                val builder = context as EventBuilder
                val reporter = executor as EventReporter
                val message = third as String?
                builder.parameters.putAll((reporter.parametersSource as w_2).a())
                val framework = Framework.framework
                if (framework != null && framework != "native") {
                    // A framework name missing from the lookup map aborts the run with
                    // IllegalArgumentException carrying that name; a null or native framework adds
                    // no framework info.
                    val frameworkType = ah.a.b[framework] as ah.a? ?: throw IllegalArgumentException(framework)
                    val pluginVersion = Framework.pluginVersion
                    // A missing plugin version is reported as unknown rather than null.
                    builder.frameworkInfo =
                        FrameworkInfo(frameworkType, Framework.frameworkVersion, pluginVersion ?: "unknown")
                }
                builder.parameters["status_code"] = count
                // A null or empty message adds no error_message entry.
                if (!TextUtils.isEmpty(message)) {
                    builder.parameters["error_message"] = message
                }
                if (reporter.sdk == zh.FAIRBID) {
                    builder.info = (e_2.b.A.value as InfoProvider).provide()
                }
                // The callback is added to the handler's callback set before start is called, so
                // it is registered before the scheduled send can run.
                val handler = EventResponseHandler(builder.eventType.id)
                val task = androidx.emoji2.text.n(19, reporter, builder, handler)
                val scheduler = reporter.scheduler
                val scheduled = ScheduledRunnable(task, scheduler.policyFactory.create(), scheduler.executor)
                val callback = TaskCallback(scheduled, reporter.executor, ai.a.e)
                (handler.callbacks as HashSet<Any>).add(callback)
                callback.start()
            }
            2 -> {
                val service = context as ScheduledExecutorService
                val event = executor as JSONObject
                val responseHandler = third as EventResponseHandler
                val logger = androidx.appcompat.widget.p_2.f
                val payloadSender = PayloadSender(service)
                // The header value is count as a decimal string, so count 42 is sent as 42.
                val headers = Collections.singletonMap("X-FairBid-EventId", count.toString())
                val body = JSONObject()
                val events = JSONArray()
                events.put(event)
                // If adding the array fails, the error is logged and the request is still sent
                // with the empty body object.
                try {
                    body.put("events", events)
                } catch (e: JSONException) {
                    logger.b("Sending events failed: " + e.message)
                }
                // The request runs on the sender's executor service and its response goes to the
                // supplied handler.
                HttpClient.createHttpConnectionBuilder("https://fev.fyber.com/event")
                    .withPostBodyProvider(JsonPostBodyProvider(body)).withHeaders(headers)
                    .withResponseHandler(responseHandler).build().trigger(payloadSender.executorService)
            }
            else -> {
                val uploader = context as Uploader
                val transportContext = executor as TransportContext
                val callback = third as Runnable
                val workScheduler = uploader.workScheduler
                val guard = uploader.guard
                try {
                    val eventStore = uploader.eventStore
                    (guard as DatabaseStore).runCriticalSection(androidx.core.app.j_2(eventStore, 23))
                    val activeNetworkInfo =
                        (uploader.context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    // No active network, or one that is not connected, counts as offline.
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected)) {
                        // Offline: reschedule the upload for the next attempt.
                        val store = guard as DatabaseStore
                        val database = store.getDatabase()
                        store.runWithRetry(androidx.core.app.j_2(database, 26), com.applovin.exoplayer2.m.t_2(3))
                        // With count 2 the upload is rescheduled as attempt 3;
                        // setTransactionSuccessful runs only if scheduling does not throw, and
                        // endTransaction runs either way.
                        val attempt = count + 1
                        try {
                            (workScheduler as UploadScheduler).schedule(transportContext, attempt, false)
                            database.setTransactionSuccessful()
                        } finally {
                            database.endTransaction()
                        }
                    } else {
                        // When online, the upload runs with the unchanged attempt count.
                        uploader.upload(transportContext, count)
                    }
                } catch (e: SynchronizationException) {
                    (workScheduler as UploadScheduler).schedule(transportContext, count + 1, false)
                } finally {
                    // The callback runs on every path out of the try, after an upload, a
                    // reschedule or a synchronization failure.
                    callback.run()
                }
            }
        }
    }
}
