// Stand-in for the ExoPlayer types its player listener names (the stand-in player never reports them): the timeline,
// the tracks, the media's metadata, the playback parameters and the output device.
package com.google.android.exoplayer2

class Timeline
class Tracks
class MediaMetadata
class PlaybackParameters
class DeviceInfo
