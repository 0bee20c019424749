package io.grpc.internal

import android.util.Log

/**
 * The app's debug log: b(message, tag) writes message under tag.
 */
object l_2 {
    @JvmStatic
    fun b(message: String, tag: String) {
        Log.d(tag, message)
    }
}

/** Writes this text to the debug log under tag. */
fun String.logDebug(tag: String) = l_2.b(this, tag)
