// Stand-in for ExoPlayer (com.google.android.exoplayer2, not served): the subtitle formats the app names.
package com.google.android.exoplayer2.util

object MimeTypes {
    const val TEXT_VTT = "text/vtt"
    const val APPLICATION_SUBRIP = "application/x-subrip"
}
