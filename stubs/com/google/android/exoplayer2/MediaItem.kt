// Stand-in for ExoPlayer's media item: the address of what to play.
package com.google.android.exoplayer2

import android.net.Uri

class MediaItem private constructor(val uri: Uri) {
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
