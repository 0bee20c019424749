// Stand-in for ExoPlayer's player interface: its states and the listener the app registers.
package com.google.android.exoplayer2

interface Player {
    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
        fun onPlayerError(error: PlaybackException) {}
    }

    var playWhenReady: Boolean
    val playbackState: Int
    val isPlaying: Boolean
    val currentPosition: Long
    val duration: Long
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)
    fun play()
    fun pause()
    fun seekTo(positionMs: Long)
    fun release()

    companion object {
        const val STATE_IDLE = 1
        const val STATE_BUFFERING = 2
        const val STATE_READY = 3
        const val STATE_ENDED = 4
    }
}
