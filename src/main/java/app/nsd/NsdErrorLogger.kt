package app.nsd

import android.util.Log

/**
 * Logs a network service registration that failed or came back under another name.
 */
object NsdErrorLogger {
    fun log(tag: String?) {
        Log.w(tag, "NSD service registration failed or the service was renamed")
    }
}
