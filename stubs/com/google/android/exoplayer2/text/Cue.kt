// Stand-in for ExoPlayer's subtitle cues, which its player listener names (the stand-in player shows none).
package com.google.android.exoplayer2.text

class Cue
class CueGroup
