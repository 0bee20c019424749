package app.ads

import android.content.Context
import com.fyber.fairbid.internal.Utils

/** App and SDK facts sent with every mediation event. */
interface DataHolder {
    fun toMap(): Map<String, Any?>
}

/** When the SDK started in this process. */
class SessionData(val startTime: Long)

class DefaultDataHolder(context: Context, val appId: String, val sdkVersion: String) : DataHolder {

    val sessionData = SessionData(System.currentTimeMillis())

    private val packageName: String = context.packageName

    /** The start time the event server answered the start event with, -1 until then. */
    var initTimestamp: Long = -1L

    val soomlaIntegrated: Lazy<Boolean> = lazy { Utils.classExists("com.soomla.traceback.SoomlaTraceback") }

    override fun toMap(): Map<String, Any?> = linkedMapOf(
        "app_id" to appId,
        "sdk_version" to sdkVersion,
        "bundle_id" to packageName,
        "sdk_start_time" to sessionData.startTime,
        "init_timestamp" to initTimestamp.takeIf { it != -1L }
    ).filterValues { it != null }
}
