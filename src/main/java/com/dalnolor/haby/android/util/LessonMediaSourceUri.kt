/*
 * Holds a source file reference together with a second Uri.
 */
package com.dalnolor.haby.android.util

import android.net.Uri
import listeners.i1_2

data class LessonMediaSourceUri(
    val sourceFileUri: i1_2,
    val sourceSubUri: Uri
)
