/*
 * Holds a player's autoplay, mute, repeat and optional JSON payload settings, with value equality
 * over all four.
 */
package div

import org.json.JSONObject

class PlayerPlaybackConfig(
    val autoplay: Boolean,
    val muted: Boolean,
    val repeatable: Boolean,
    val payload: JSONObject?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayerPlaybackConfig) return false

        if (autoplay != other.autoplay) return false
        if (muted != other.muted) return false
        if (repeatable != other.repeatable) return false
        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in with factor 31 in the same order equals checks them: autoplay on,
        // muted off, repeatable on and no payload give 1, 31, 962, then 29822.
        var result = if (autoplay) 1 else 0
        result = 31 * result + (if (muted) 1 else 0)
        result = 31 * result + (if (repeatable) 1 else 0)
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text labels use DivPlayerPlaybackConfig and isMuted rather than the property names.
        return "DivPlayerPlaybackConfig(autoplay=$autoplay, isMuted=$muted, repeatable=$repeatable, " +
                "payload=$payload)"
    }
}
