// Stand-in for ExoPlayer's playback error.
package com.google.android.exoplayer2

open class PlaybackException(message: String?, cause: Throwable?, val errorCode: Int) : Exception(message, cause)
