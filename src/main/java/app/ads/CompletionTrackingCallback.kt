/*
 * Runs once the completion future finishes. On a true result it posts a JSON body to the winner's
 * completion URL, if one is present. The body holds the user payload, any custom parameters, a
 * timestamp in seconds and a SHA512 hash of the URL, the formatted date and a fixed string. It
 * then reports completion latency through reporter.showTracker. Any other result is only logged.
 */
package app.ads

import android.text.TextUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.a.a_2
import com.fyber.fairbid.http.connection.HttpClient
import com.fyber.fairbid.http.requests.JsonPostBodyProvider
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.internal.Utils
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class CompletionTrackingCallback(
    val reporter: ShowEventListener,
    parseCompletionUrlFuture: SettableFuture<*>,
    val placementShow: PlacementShow
) : a_2(parseCompletionUrlFuture) {

    override fun a(t: Any?, exception: Exception?) {
        // Comparing the boxed result with true sends both null and false to the else branch.
        if (t == true) {
            val url = placementShow.winnerInfo?.trackingUrls?.completionUrl
            // A null or empty URL skips only the HTTP post; latency is still reported below.
            if (!TextUtils.isEmpty(url)) {
                val userInfo = UserPayload()
                    .payload
                placementShow.showOptions?.let {
                    try {
                        val customParams = it.customParameters
                        if (customParams != null && !customParams.isEmpty()) {
                            // Custom parameters are added only when the show options exist and
                            // their map is non-empty; a JSON failure drops just this field.
                            userInfo.put("custom_parameters", JSONObject(customParams))
                        }
                    } catch (e: JSONException) {
                        //no op
                    }
                }
                try {
                    val date = Date()
                    userInfo.put(
                        "timestamp",
                        date.time / 1000L
                    )
                    // The hash uses the DATE_FORMAT text of the same Date, not the seconds value
                    // sent above.
                    val timestamp = UserPayload.DATE_FORMAT.format(date)
                    userInfo.put(
                        "hash_value",
                        Utils.generateDigestForString(
                            String.format(
                                Locale.ENGLISH,
                                "%s%s%s",
                                url,
                                timestamp,
                                "HASH_SECRET_PLACEHOLDER"
                            ),
                            "SHA512"
                        )
                    )
                } catch (e: JSONException) {
                    //no op
                }
                // The request is built and triggered on the reporter's scheduler, and nothing here
                // waits for its response.
                HttpClient.createHttpConnectionBuilder(url)
                    .withPostBodyProvider(JsonPostBodyProvider(userInfo))
                    .build()
                    .trigger(reporter.scheduler)
            }
            // Latency runs from the show success to now: success at 1000 ms and completion at
            // 31000 ms gives 30000.
            val latency = System.currentTimeMillis() - placementShow.showSuccessTimestamp
            reporter.showTracker.reportAdCompletion(placementShow, latency)
        } else {
            Logger.debug("TrackingEventReporter - Completion callback not successful - $exception")
        }
    }
}
