/*
 * Runs one of eight jobs picked by type, each reading the five constructor fields as its own set
 * of arguments. Types 0 to 2 forward show, click and cache errors to a static ad callback helper.
 * Types 4 and 5 pass an activity, fetch options, an adapter and a Boolean future to static adapter
 * helpers. Type 6 and any other value forward to further static helpers. Type 3 fetches a JSON
 * document, stores one field in a shared reference and signals a waiting thread.
 */
package app.task

import android.app.Activity
import android.os.Handler
import android.util.Log
import android.webkit.WebView
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.chartboost.sdk.events.CacheError
import com.chartboost.sdk.events.ClickError
import com.chartboost.sdk.events.ShowError
import com.chartboost.sdk.impl.d_2
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.FetchOptions
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter
import com.fyber.fairbid.sdk.mediation.adapter.gam.GAMAdapter
import com.inmobi.media.d2_2
import com.inmobi.media.f2_2
import com.my.tracker.personalize.PersonalizeApiClient
import com.my.tracker.personalize.PersonalizeRequest
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import security.PublicKeyUtil

/**
 * Field names do not match their roles: every branch except 6 reads second as the string id, while
 * third holds the callback, options or request.
 */
class SwitchTask(
    val first: Any?,
    val third: Any?,
    val second: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val type: Int
) : Runnable {

    /**
     * Passes request as third and id as second, and fixes type to 7 so run reaches the final
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        any: PersonalizeApiClient,
        id: String,
        request: PersonalizeRequest,
        sender: Handler?,
        listener: PersonalizeApiClient.OnCompleteListener?
    ) : this(any, request, id, sender, listener, 7)

    /**
     * Stores adapter, option and id in first, third and second; only type 5 casts fourth to
     * GAMAdapter, which matches the declared type of callback.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        id: String,
        adapter: Activity,
        option: FetchOptions,
        callback: GAMAdapter,
        obj: SettableFuture<Boolean>,
        type: Int
    ) : this(adapter, option, id, callback, obj, type)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                d_2.a(first as Ad, third as AdCallback, second as String, fourth as ShowError, fifth as d_2)
            }
            1 -> {
                d_2.a(first as Ad, third as AdCallback, second as String, fourth as ClickError, fifth as d_2)
            }
            2 -> {
                d_2.a(first as Ad, third as AdCallback, second as String, fourth as CacheError, fifth as d_2)
            }
            3 -> {
                val url = first as URL
                val ref = third as Ref.ObjectRef<String>
                val id = second as String
                val lock = fourth as ReentrantLock
                val condition = fifth as Condition
                val connection = url.openConnection() as HttpURLConnection

                try {
                    // The whole response body is read as text and the field named by id is taken
                    // with optString, which does not throw when the field is missing.
                    val json = connection.inputStream.bufferedReader().readText()
                    connection.inputStream.close()
                    ref.element = JSONObject(json).optString(id)

                } catch (e: Exception) {
                    // Any failure, including text that is not valid JSON, is only logged under the
                    // class name, with a fixed message when the exception has none, and ref keeps
                    // its previous value.
                    Log.d(PublicKeyUtil::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    // Disconnecting and signalling run whether or not ref was set, so the waiting
                    // thread is woken after both success and failure.
                    connection.disconnect()
                    // Wake up the thread waiting for the key.
                    lock.withLock { condition.signal() }
                }
            }
            4 -> {
                AdMobAdapter.a(
                    second as String,
                    first as Activity,
                    third as FetchOptions,
                    fourth as AdMobAdapter,
                    fifth as SettableFuture<Boolean>
                )
            }
            5 -> {
                GAMAdapter.a(
                    second as String,
                    first as Activity,
                    third as FetchOptions,
                    fourth as GAMAdapter,
                    fifth as SettableFuture<Boolean>
                )
            }
            6 -> {
                f2_2.b_2.a.a(first as f2_2.b_2.a, third as d2_2, second as Handler, fourth as f2_2.b_2, fifth as WebView)
            }
            else -> {
                // The handler and listener may be null here, matching the nullable parameters of
                // the secondary constructor.
                PersonalizeApiClient.a(
                    first as PersonalizeApiClient,
                    second as String,
                    third as PersonalizeRequest,
                    fourth as Handler?,
                    fifth as PersonalizeApiClient.OnCompleteListener?
                )
            }
        }
    }
}
