// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): the constants the app reads.
package com.google.android.exoplayer2

object C {
    const val TIME_UNSET = Long.MIN_VALUE + 1
    const val USAGE_MEDIA = 1
    const val CONTENT_TYPE_SPEECH = 1
    const val CONTENT_TYPE_MUSIC = 2
    const val CONTENT_TYPE_MOVIE = 3
    const val ALLOW_CAPTURE_BY_ALL = 1
}
