// Stand-in for ExoPlayer's media item: the address of what to play, and a side-loaded subtitle file.
package com.google.android.exoplayer2

import android.net.Uri

class MediaItem private constructor(val uri: Uri) {
    /** A side-loaded subtitle file: its address and format. */
    class SubtitleConfiguration private constructor(val uri: Uri, val mimeType: String?) {
        class Builder(private val uri: Uri) {
            private var mimeType: String? = null

            fun setMimeType(mimeType: String?) = apply { this.mimeType = mimeType }

            fun build() = SubtitleConfiguration(uri, mimeType)
        }
    }

    companion object {
        @JvmStatic
        fun fromUri(uri: Uri) = MediaItem(uri)

        @JvmStatic
        fun fromUri(uri: String) = MediaItem(Uri.parse(uri))

        /** fromUri under the name the app's shrunk code calls it by. */
        @JvmStatic
        fun b(uri: Uri) = fromUri(uri)
    }
}
