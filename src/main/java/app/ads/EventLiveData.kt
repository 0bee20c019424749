package app.ads

import app.helpers.PooledHolder
import com.fyber.fairbid.internal.Logger
import java.io.InputStream

/**
 * The event host's answer to one event (eventId): a 2xx status is a success. The tasks that wait
 * for it (retries, continuations) are told either way.
 */
class EventLiveData(val eventId: Int) : PooledHolder(9) {

    @Suppress("UNCHECKED_CAST")
    val value: HashSet<SuccessListener>
        get() = data as HashSet<SuccessListener>

    fun addTask(task: SuccessListener) {
        value.add(task)
    }

    override fun isSuccessful(i: Int, o: Any?): Boolean = i in 200..299

    override fun onFailure(i: Int, o: Any?, s: String?) {
        Logger.debug("EventSender - event $eventId was not accepted (status code $i): $s")
    }

    override fun process(statusCode: Int, contentEncoding: String?, inputStream: InputStream): Any =
        inputStream.bufferedReader().use { it.readText() }

    override fun createEntry(): app.helpers.Poolable = throw UnsupportedOperationException()

    override fun matchesDefault(): Boolean = false
}
