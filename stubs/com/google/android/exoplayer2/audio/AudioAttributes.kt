// Stand-in for ExoPlayer's audio attributes: kept as given (the stand-in player plays no sound).
package com.google.android.exoplayer2.audio

class AudioAttributes(
    val contentType: Int,
    val flags: Int,
    val usage: Int,
    val allowedCapturePolicy: Int,
    val spatializationBehavior: Int
) {
    class Builder {
        private var contentType = 0
        private var flags = 0
        private var usage = 1
        fun setContentType(contentType: Int) = apply { this.contentType = contentType }
        fun setFlags(flags: Int) = apply { this.flags = flags }
        fun setUsage(usage: Int) = apply { this.usage = usage }
        fun build() = AudioAttributes(contentType, flags, usage, 1, 0)
    }
}
