/*
 * Turns player callbacks into screen changes and tracking events for one of two hosts picked by
 * kind: the onboarding video fragment or a video lesson tab. Only playback state and playing
 * changes do any work. For lessons, onPlaybackStateChanged and onIsPlayingChanged share the host's
 * isPlayerPrepared and isFullscreen flags. The first play after a reset sends a start event, later
 * stops send pauses, and the end of playback resets the flags so that no pause follows it. The
 * onboarding path tracks completion, updates the checklist and invokes the host callback.
 */
package com.dalnolor.haby.android.presentation.auth.onboarding

import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import androidx.core.view.isVisible
import com.google.android.exoplayer2.text.Cue as Caption
import com.google.android.exoplayer2.text.CueGroup as CaptionGroup
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.custom.InjectedBaseFragment
import com.dalnolor.haby.android.presentation.lesson.lessontabs.VideoLessonTabFragment
import com.google.android.exoplayer2.MediaMetadata as MediaDetails
import listeners.MediaItem
import com.google.android.exoplayer2.DeviceInfo as OutputDeviceInfo
import com.google.android.exoplayer2.PlaybackParameters as PlaybackSettings
import com.google.android.exoplayer2.Player.Commands as PlayerCommands
import com.google.android.exoplayer2.Player.Events as PlayerEvents
import com.google.android.exoplayer2.Player as PlayerHandle
import com.google.android.exoplayer2.Player.Listener as PlayerListener
import com.google.android.exoplayer2.Player.PositionInfo as PlayerPosition
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks as TrackInfo
import com.google.android.exoplayer2.audio.AudioAttributes as AudioAttributes2
import com.google.android.exoplayer2.video.VideoSize as ComponentConfig

/**
 * Each callback casts host to the fragment its kind expects, without a check. Pairing kind 0 with
 * a lesson tab, or another kind with the onboarding fragment, throws ClassCastException.
 */
class VideoPlayerListener(private val host: InjectedBaseFragment, private val kind: Int) : PlayerListener {
    /**
     * Empty overrides, here and below, leave those player events unhandled.
     */
    override fun onEvents(player: PlayerHandle, events: PlayerEvents) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onTracksChanged(tracks: TrackInfo) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaDetails) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onLoadingChanged(isLoading: Boolean) {}

    // kind 0 is the onboarding video, any other kind a theory lesson video; state 3 is ready, 4 is ended
    override fun onPlaybackStateChanged(state: Int) {
        when (kind) {
            0 -> {
                when(state) {
                    // The skip button is made visible here once the video is ready; nothing in
                    // this listener hides it again.
                    3 -> (host as OnBoardingVideoFragment).binding.btnSkip.isVisible = true
                    4 -> {
                        // The bare cast smart-casts host, so the following lines reach viewModel
                        // and callback without repeating it.
                        host as OnBoardingVideoFragment
                        // The order on end is the success event with the device volume percent,
                        // then the checklist update, then the optional callback, which is skipped
                        // when null.
                        host.viewModel.trackEvent(
                            EventTrackRequestBody(
                                eventName = EventName.VIDEO_SUCCESS.stringValue,
                                eventPayload = EventPayload(volume = OnBoardingVideoFragment.getVolumePercent(host.requireContext()))
                            )
                        )
                        host.viewModel.setIntroductionVideoFinished()
                        host.callback?.invoke()
                    }
                }
            }
            else -> {
                host as VideoLessonTabFragment
                with(host.binding) {
                    // onIsPlayingChanged hides textDuration on every change, so this fills the
                    // label only on a ready state before the first play or pause.
                    if (state == 3 && textDuration.isVisible) {
                        textDuration.animate().alpha(1f).setDuration(500).start()
                        // Player duration is in milliseconds; hours holds whole minutes and
                        // minutes the leftover seconds. 125000 ms gives 125, then 2 and 5, shown
                        // as "02 min 05 sec"; 45000 ms gives "45 sec".
                        val duration = host.player.duration / 1000
                        val hours = duration / 60
                        val minutes = duration % 60
                        if (hours == 0L) textDuration.text = String.format("%02d sec", minutes)
                        else textDuration.text = String.format("%02d min %02d sec", hours, minutes)
                    }
                    if (state == 4) {
                        // Resetting isPlayerPrepared makes the next play send a fresh start event.
                        // Setting isFullscreen true stops the playing change after the end from
                        // being reported as a pause.
                        host.isPlayerPrepared = false
                        host.isFullscreen = true
                        host.viewModel.trackEvent(
                            EventTrackRequestBody(
                                eventName = EventName.THEORY_VIDEO_SUCCESS.stringValue,
                                eventPayload = EventPayload(lessonId = host.viewModel.lessonState.lesson.lessonId)
                            )
                        )
                        // In landscape the fullscreen dialog, if present, is sent a back press to
                        // leave fullscreen once the video ends.
                        if(host.requireActivity().requestedOrientation == SCREEN_ORIENTATION_LANDSCAPE) host.fullscreenDialog?.onBackPressed()
                    }
                }
            }
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        when (kind) {
            0 -> Unit
            else -> {
                host as VideoLessonTabFragment
                // Only a play while isPlayerPrepared is false, as after an ending, sends a start;
                // resuming after a pause sends nothing.
                if (isPlaying && !host.isPlayerPrepared) {
                    host.isPlayerPrepared = true
                    // Clearing isFullscreen reopens the pause reporting that the ending had
                    // blocked.
                    if(host.isFullscreen) host.isFullscreen = false
                    host.viewModel.trackEvent(
                        EventTrackRequestBody(
                            eventName = EventName.THEORY_VIDEO_START.stringValue,
                            eventPayload = EventPayload(lessonId = host.viewModel.lessonState.lesson.lessonId)
                        )
                    )
                }
                // Pauses are reported only between a start and an ending. Values are whole
                // seconds, so pausing at 30 of 120 gives watchedPercent 25.
                if (!isPlaying && host.isPlayerPrepared && !host.isFullscreen) {
                    with(host.player) {
                        // The local val is not in scope in its own initializer, so duration on the
                        // right is the player's, in milliseconds.
                        val duration = duration / 1000
                        val progress = currentPosition / 1000
                        // For a clip under a second both values are 0, so the float division gives
                        // NaN and watchedPercent becomes 0.
                        host.viewModel.trackEvent(
                            EventTrackRequestBody(
                                eventName = EventName.THEORY_VIDEO_PAUSE.stringValue,
                                eventPayload = EventPayload(lessonId = host.viewModel.lessonState.lesson.lessonId,
                                    watchedVideoLength = (progress).toInt(),
                                    fullVideoLength = (duration).toInt(),
                                    watchedPercent = ((progress.toFloat() / (duration)) * 100).toInt()
                                ))
                        )
                    }
                }
                // This runs for lessons on every playing change, so the duration label disappears
                // at the first play or pause.
                with(host.binding) { textDuration.isVisible = false }
            }
        }
    }

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPositionDiscontinuity(reason: Int) {}

    override fun onPositionDiscontinuity(
        oldPosition: PlayerPosition,
        newPosition: PlayerPosition,
        reason: Int
    ) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackSettings) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes2) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onDeviceInfoChanged(deviceInfo: OutputDeviceInfo) {}

    override fun onVideoSizeChanged(videoSize: ComponentConfig) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onCues(cueGroup: CaptionGroup) {}

    override fun onCues(cues: MutableList<Caption>) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    override fun onAvailableCommandsChanged(availableCommands: PlayerCommands) {}
}
