// Stand-in for ExoPlayer's player interface: its states and the listener the app registers, with every callback
// ExoPlayer's listener has (the stand-in player reports its state and playing changes; the others never come).
package com.google.android.exoplayer2

import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.video.VideoSize

interface Player {
    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
        fun onPlayerError(error: PlaybackException) {}
        fun onEvents(player: Player, events: Events) {}
        fun onTimelineChanged(timeline: Timeline, reason: Int) {}
        fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
        fun onTracksChanged(tracks: Tracks) {}
        fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
        fun onIsLoadingChanged(isLoading: Boolean) {}
        fun onLoadingChanged(isLoading: Boolean) {}
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
        fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}
        fun onRepeatModeChanged(repeatMode: Int) {}
        fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
        fun onPlayerErrorChanged(error: PlaybackException?) {}
        fun onPositionDiscontinuity(reason: Int) {}
        fun onPositionDiscontinuity(oldPosition: PositionInfo, newPosition: PositionInfo, reason: Int) {}
        fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
        fun onVolumeChanged(volume: Float) {}
        fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
        fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
        fun onVideoSizeChanged(videoSize: VideoSize) {}
        fun onMetadata(metadata: Metadata) {}
        fun onCues(cueGroup: CueGroup) {}
        fun onCues(cues: MutableList<Cue>) {}
        fun onSurfaceSizeChanged(width: Int, height: Int) {}
        fun onRenderedFirstFrame() {}
        fun onAvailableCommandsChanged(availableCommands: Commands) {}
    }

    /** The events a player reports together, the positions around a discontinuity and the commands it takes. */
    class Events
    /**
     * Events, PositionInfo and Commands have no members here. In ExoPlayer, Events answers
     * contains() for the events reported together, PositionInfo carries the media item index and
     * positions, and Commands answers contains() for a command.
     */
    class PositionInfo
    class Commands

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
