package listeners

/** The player types under the names the lessons' and the introduction video's shrunk code imports them by. */
typealias MediaItem = com.google.android.exoplayer2.MediaItem
typealias i1_2 = com.google.android.exoplayer2.MediaItem
typealias p2_2 = com.google.android.exoplayer2.SimpleExoPlayer
typealias BaseEventReporter = com.google.android.exoplayer2.Player.Listener
