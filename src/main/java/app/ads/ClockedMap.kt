/*
 * Pairs a clock helper with an insertion-ordered map of timestamps.
 */
package app.ads

import com.fyber.fairbid.internal.Utils

class ClockedMap (
    val clockHelper: Utils.ClockHelper) {

    val timestamps = LinkedHashMap<Any, Any>()

}
