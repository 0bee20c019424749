// Stand-in for ExoPlayer's media sources: what a player is given to play, and how long it lasts
// (the stand-in gives every item DEFAULT_DURATION_MS; a concatenation lasts the sum).
package com.google.android.exoplayer2.source

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.DataSource

interface MediaSource {
    val durationMs: Long
    val mediaItems: List<MediaItem>

    companion object {
        const val DEFAULT_DURATION_MS = 10_000L
    }
}

class ProgressiveMediaSource private constructor(val mediaItem: MediaItem) : MediaSource {
    override val durationMs get() = MediaSource.DEFAULT_DURATION_MS
    override val mediaItems get() = listOf(mediaItem)

    class Factory(val dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource = ProgressiveMediaSource(mediaItem)
    }
}

class ConcatenatingMediaSource(vararg sources: MediaSource) : MediaSource {
    val sources = sources.toList()
    override val durationMs get() = sources.sumOf { it.durationMs }
    override val mediaItems get() = sources.flatMap { it.mediaItems }
}

/** One sample, such as a subtitle file, that lasts durationUs (unset: no length of its own). */
class SingleSampleMediaSource private constructor(val subtitle: MediaItem.SubtitleConfiguration, val durationUs: Long) : MediaSource {
    override val durationMs get() = if (durationUs == C.TIME_UNSET) 0L else durationUs / 1000
    override val mediaItems get() = listOf(MediaItem.fromUri(subtitle.uri))

    class Factory(val dataSourceFactory: DataSource.Factory) {
        fun createMediaSource(subtitle: MediaItem.SubtitleConfiguration, durationUs: Long) =
            SingleSampleMediaSource(subtitle, durationUs)
    }
}

/** A video with its subtitles: plays as long as the video. */
class MergingMediaSource(vararg sources: MediaSource) : MediaSource {
    val sources = sources.toList()
    override val durationMs get() = sources.maxOfOrNull { it.durationMs } ?: 0L
    override val mediaItems get() = sources.flatMap { it.mediaItems }
}
