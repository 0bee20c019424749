package kotlinx.coroutines

import app.ads.AdFormatConfig
import app.ads.ChainedValueStore
import org.json.JSONObject
import java.util.Locale

/**
 * Reads a Mintegral load failure (d): the message it gives becomes the SDK's error (3 no fill, 2 no
 * connection, 6 a unit or token the network does not know, 0 anything else). c makes the settings
 * a JSON object gives into a value store.
 */
object b0_2 {

    /** The settings of a JSON object (none for null) as a value store that a parent store can back. */
    @JvmStatic
    fun c(json: JSONObject?): ChainedValueStore = AdFormatConfig(json, null)

    class LoadError(val message: String, val code: Int)

    @JvmStatic
    fun d(message: String?): LoadError {
        val text = message?.lowercase(Locale.ENGLISH).orEmpty()
        val code = when {
            text.isBlank() || "no fill" in text || "no ads" in text || "empty" in text -> 3
            "network" in text || "connection" in text || "timeout" in text -> 2
            "invalid" in text || "unitid" in text -> 6
            else -> 0
        }
        return LoadError(message?.takeIf { it.isNotBlank() } ?: "No Fill", code)
    }
}
