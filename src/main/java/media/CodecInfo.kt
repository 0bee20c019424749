/*
 * Parses a profile number and level from a byte stream into a codec string, and can render a
 * bracketed text window with context around it. parse skips two bytes and reads two more. It takes
 * the profile from the high seven bits of the first and a six-bit level from that byte's low bit
 * plus the second byte's top five bits. It stores profile and level in startIndex and endOffset,
 * which describeRange instead reads as window positions.
 */
package media

import kotlin.math.max
import kotlin.math.min
import mediautil.ByteParser

class CodecInfo {
    /**
     * Start of the window in describeRange; parse stores the profile number here.
     */
    @JvmField
    var startIndex: Int = 0

    /**
     * Distance of the window end from the string end, plus one, so 1 keeps the window up to the
     * last character; parse stores the level here.
     */
    @JvmField
    var endOffset: Int = 0

    @JvmField
    val text: String?

    constructor(startIndex: Int, endOffset: Int, text: String?) {
        this.startIndex = startIndex
        this.endOffset = endOffset
        this.text = text
    }

    /**
     * Keeps text only: other is not stored and both positions stay 0.
     */
    constructor(text: String?, other: String?) {
        this.text = text
    }

    constructor(text: String?, startIndex: Int, endOffset: Int) {
        this.text = text
        this.startIndex = startIndex
        this.endOffset = endOffset
    }

    fun describeRange(structure: String): String {
        // With startIndex 2, endOffset 1 and a 6-character structure, the window is characters 2
        // to 5, wrapped in brackets.
        var windowText = "[" + structure.substring(startIndex, structure.length - endOffset + 1) + "]"

        val preWindowRadius = 20

        if (startIndex > 0) {
            // Up to 20 characters before the window come from text, with a leading ellipsis only
            // when more than 20 precede it.
            val truncationIndicatorPre = if (startIndex > preWindowRadius) "..." else ""
            val preWindowStartIndex = max(0, startIndex - preWindowRadius)
            val preWindowEndIndex = startIndex
            val preWindow =
                text!!.substring(preWindowStartIndex, preWindowEndIndex)
            windowText = truncationIndicatorPre + preWindow + windowText
        }

        if (endOffset > 0) {
            val fullText = text!!
            val windowEndRelativeToText = fullText.length - endOffset + 1
            val postWindowEndIndex = min(windowEndRelativeToText + preWindowRadius, fullText.length)
            val maxIndex = fullText.length - preWindowRadius
            // The trailing ellipsis is dropped once the window ends within the last 20 characters
            // of text.
            val truncationIndicatorPost = if (windowEndRelativeToText >= maxIndex) "" else "..."
            val postWindow =
                fullText.substring(windowEndRelativeToText, postWindowEndIndex)
            windowText += postWindow + truncationIndicatorPost
        }
        return windowText
    }

    companion object {
        /**
         * Reads a profile and level from [seqParams] and builds the matching codec string.
         *
         * @return The [CodecInfo] holding profile, level and codec string, or null if the
         * profile is not supported.
         */
        @JvmStatic
        fun parse(seqParams: ByteParser): CodecInfo? {
            seqParams.skipBytes(2)
            val profileByte = seqParams.readUnsignedByte()
            // The high seven bits of the third byte give the profile number, so 0x10 gives 8.
            val generalProfileCompatibilityPrefix = profileByte shr 1
            // The level is split across the low bit of the first byte and the high bits of the second.
            val lastSubLayerLevelIdcIndex = (seqParams.readUnsignedByte() shr 3 and 0x1F) or (profileByte and 1 shl 5)
            val generalProfileCompatibilityFlags: String
            // Only profiles 4, 5, 7, 8 and 9 map to a codec prefix; any other profile returns
            // null.
            if (generalProfileCompatibilityPrefix == 4
                || generalProfileCompatibilityPrefix == 5
                || generalProfileCompatibilityPrefix == 7
            ) {
                generalProfileCompatibilityFlags = "dvhe"
            } else if (generalProfileCompatibilityPrefix == 8) {
                generalProfileCompatibilityFlags = "hev1"
            } else if (generalProfileCompatibilityPrefix == 9) {
                generalProfileCompatibilityFlags = "avc3"
            } else {
                return null
            }
            // Levels below 10 get a zero pad: profile 8 with level 6 gives "hev1.08.06", and level
            // 12 gives "hev1.08.12".
            val levelSeparator = if (lastSubLayerLevelIdcIndex >= 10) "." else ".0"
            return CodecInfo(
                generalProfileCompatibilityPrefix,
                lastSubLayerLevelIdcIndex,
                generalProfileCompatibilityFlags + ".0" + generalProfileCompatibilityPrefix + levelSeparator + lastSubLayerLevelIdcIndex
            )
        }
    }
}
