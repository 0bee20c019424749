// Stand-in for ExoPlayer's video size, which its player listener names (the stand-in player never reports it).
package com.google.android.exoplayer2.video

class VideoSize
