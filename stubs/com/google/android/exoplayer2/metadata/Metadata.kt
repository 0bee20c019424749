// Stand-in for ExoPlayer's timed metadata, which its player listener names (the stand-in player reports none).
package com.google.android.exoplayer2.metadata

class Metadata
