// Stand-in for ExoPlayer's player (not served): it "plays" by moving its position with the main looper's clock.
// Given a source it is READY; while it plays, its position follows the clock until the source's duration, then
// it is ENDED. Listeners hear the state and playing changes on the main looper, as ExoPlayer's do.
package com.google.android.exoplayer2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.source.MediaSource

class SimpleExoPlayer private constructor(val context: Context) : Player {

    class Builder(private val context: Context) {
        fun build() = SimpleExoPlayer(context)
    }

    private val handler = Handler(Looper.getMainLooper())
    private val listeners = mutableListOf<Player.Listener>()
    private var source: MediaSource? = null
    private var positionMs = 0L
    private var playingSince = 0L
    private var released = false

    var audioAttributes: AudioAttributes? = null
        private set

    /** The media the player was given, if any. */
    val mediaSource get() = source

    override var playbackState = Player.STATE_IDLE
        private set

    override var isPlaying = false
        private set

    override var playWhenReady = false
        set(value) {
            if (field == value) return
            settle()
            field = value
            listeners.toList().forEach { it.onPlayWhenReadyChanged(value, 1) }
            updatePlaying()
        }

    override val currentPosition: Long
        get() = if (isPlaying) minOf(positionMs + SystemClock.uptimeMillis() - playingSince, duration) else positionMs

    override val duration: Long get() = source?.durationMs ?: C.TIME_UNSET

    fun setAudioAttributes(audioAttributes: AudioAttributes, handleAudioFocus: Boolean = false) {
        this.audioAttributes = audioAttributes
    }

    /** setAudioAttributes under the name the app's shrunk code calls it by. */
    fun D(audioAttributes: AudioAttributes) = setAudioAttributes(audioAttributes)

    fun setMediaSource(mediaSource: MediaSource) {
        settle()
        source = mediaSource
        positionMs = 0
    }

    fun prepare() {
        if (source == null || released) return
        setState(Player.STATE_READY)
        updatePlaying()
    }

    override fun play() { playWhenReady = true }

    override fun pause() { playWhenReady = false }

    override fun seekTo(positionMs: Long) {
        settle()
        this.positionMs = positionMs.coerceIn(0, maxOf(duration, 0))
        if (playbackState == Player.STATE_ENDED && this.positionMs < duration) setState(Player.STATE_READY)
        updatePlaying()
    }

    /** seekTo within the current item (seek command 5) under the name the app's shrunk code calls it by. */
    fun x(seekCommand: Int, positionMs: Long) = seekTo(positionMs)

    override fun addListener(listener: Player.Listener) { listeners += listener }

    /** addListener under the name the app's shrunk code calls it by. */
    fun j(listener: Player.Listener) = addListener(listener)

    override fun removeListener(listener: Player.Listener) { listeners -= listener }

    override fun release() {
        released = true
        handler.removeCallbacksAndMessages(null)
        listeners.clear()
        isPlaying = false
    }

    /** Folds the time played so far into the position. */
    private fun settle() {
        if (isPlaying) {
            positionMs = currentPosition
            playingSince = SystemClock.uptimeMillis()
        }
    }

    private fun setState(state: Int) {
        if (playbackState == state) return
        playbackState = state
        listeners.toList().forEach { it.onPlaybackStateChanged(state) }
    }

    private fun updatePlaying() {
        val playing = !released && playWhenReady && playbackState == Player.STATE_READY
        if (playing == isPlaying) return
        settle()
        isPlaying = playing
        handler.removeCallbacksAndMessages(null)
        if (playing) {
            playingSince = SystemClock.uptimeMillis()
            handler.postDelayed(::tick, TICK_MS)
        }
        listeners.toList().forEach { it.onIsPlayingChanged(playing) }
    }

    private fun tick() {
        if (!isPlaying) return
        if (currentPosition >= duration) {
            settle()
            positionMs = duration
            isPlaying = false
            listeners.toList().forEach { it.onIsPlayingChanged(false) }
            setState(Player.STATE_ENDED)
        } else {
            handler.postDelayed(::tick, TICK_MS)
        }
    }

    companion object {
        private const val TICK_MS = 250L
    }
}
