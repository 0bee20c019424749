/*
 * Handles the server reply to start event 2000. process turns the body into a JSONObject.
 * isSuccessful then takes init_timestamp from it, stores it on the data holder, seeds three
 * first-start preference markers and releases the queuing sender. A missing timestamp or a failed
 * request is passed to reportStartEventFailure with the status code and a message, and onFailure
 * also logs the server's JSON.
 */
package app.ads

import androidx.appcompat.widget.p_2
import app.helpers.PooledHolder
import com.bumptech.glide.c_2
import app.ads.DefaultDataHolder as DataHolderImpl
import com.fyber.fairbid.internal.Logger
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.functions.Function2

// Special handler for the start event
class StartEventResponseHandler(
    private val dataHolder: DataHolder,
    private val queuingEventSender: AdTaskScheduler,
    private val installMetricsManager: InstallMetricsManager
) : PooledHolder(9) {
    private val logger = p_2.f
    /**
     * Must be assigned before any response is handled, because both the missing-timestamp path and
     * onFailure call it; an unset value throws UninitializedPropertyAccessException.
     */
    lateinit var reportStartEventFailure: Function2<Int, String?, Unit>

    override fun isSuccessful(statusCode: Int, response: Any?): Boolean {
        val result = response as JSONObject?
        logger.f("StartEventResponseHandler - Event 2000 reported successfully - Status code: $statusCode")

        if (result != null) {
            // optLong falls back to -1 when the key is absent or not a number, and a server value
            // of exactly -1 is treated the same way.
            val timestamp = result.optLong("init_timestamp", -1L)
            if (timestamp != -1L) {
                logger.f("[StartEventResponseHandler] - The start event got a valid timestamp from the server -> $timestamp")

                (dataHolder as DataHolderImpl).apply {
                    initTimestamp = timestamp
                    val preferences = installMetricsManager.sdkPreferences.preferences

                    // Each first-start marker is written only while it still holds -1. A first
                    // response with timestamp 500 stores 500, and a later one with 900 leaves it
                    // at 500.
                    val firstAppVersionStartTimestamp = preferences.getLong("first_app_version_start_timestamp", -1L)
                    if (firstAppVersionStartTimestamp == -1L) {
                        preferences.edit().putLong("first_app_version_start_timestamp", timestamp).apply()
                    }

                    val firstSdkStartTimestamp = preferences.getLong("first_sdk_start_timestamp", -1L)
                    if (firstSdkStartTimestamp == -1L) {
                        preferences.edit().putLong("first_sdk_start_timestamp", timestamp).apply()
                    }

                    val firstSdkVersionStartTimestamp = preferences.getLong("first_sdk_version_start_timestamp", -1L)
                    if (firstSdkVersionStartTimestamp == -1L) {
                        preferences.edit().putLong("first_sdk_version_start_timestamp", timestamp).apply()
                    }
                }

                // Only the head of pendingQueue is dispatched here, and isReady goes from false to
                // true only when the queue is empty at this moment.
                queuingEventSender.let {
                    val event = it.pendingQueue.poll()
                    if (event != null) {
                        Logger.debug("[QueuingEventSender] The event ${event.descriptor.id} will now be sent")
                        it.dispatch(event, false)
                    } else {
                        it.isReady.compareAndSet(false, true)
                    }
                }
                return true
            }
        }

        logger.f("[StartEventResponseHandler] - The start event didn't get a valid timestamp from the server -> \n${result?.toString(2)}")
        reportStartEventFailure.invoke(statusCode, "Missing \"init_timestamp\" key on the response")

        return false
    }

    override fun onFailure(statusCode: Int, response: Any?, errorMessage: String?) {
        val result = response as JSONObject?
        reportStartEventFailure.invoke(statusCode, errorMessage)
        var finalErrorMessage = "[StartEventResponseHandler] Error (status code: $statusCode) while sending event 2000:\nError message: $errorMessage"
        // toString(2) declares JSONException, so the server feedback is appended only when
        // formatting succeeds; the base message is logged either way.
        try {
            finalErrorMessage += "\nError feedback from server:\n${result?.toString(2)}"
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        logger.e(finalErrorMessage)
    }

    override fun createEntry(): app.helpers.Poolable = throw UnsupportedOperationException()

    override fun matchesDefault(): Boolean = false

    @Throws(IOException::class, JSONException::class)
    override fun process(statusCode: Int, response: String?, inputStream: InputStream): Any? {
        // An empty body becomes "{}", which parses to an empty object and then fails the
        // init_timestamp check in isSuccessful; malformed text throws JSONException.
        return JSONObject(c_2.b(inputStream).takeIf { it.isNotEmpty() } ?: "{}")
    }
}
