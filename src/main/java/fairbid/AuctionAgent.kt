package fairbid

import com.fyber.fairbid.internal.Logger
import java.util.Locale

/** Logs an auction's steps under a tag, each line shaped by the formatter (with the placement). */
class AuctionAgent(private val tag: String, private val owner: Any, private val formatter: (String) -> String) {

    fun log(message: String) {
        Logger.debug("$tag - ${formatter(message)}")
    }

    fun logFormat(format: String, vararg args: Any?) {
        log(String.format(Locale.ENGLISH, format, *args))
    }

    override fun toString(): String = "$tag@${Integer.toHexString(System.identityHashCode(owner))}"
}
