package media

/** ExoPlayer's audio attributes (contentType, flags, usage, capture policy, spatialization) under the name the video lesson imports them by. */
typealias e_2 = com.google.android.exoplayer2.audio.AudioAttributes
