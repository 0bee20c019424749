package logging

import android.util.Log

/** The offer wall SDK's log: a tag and a message, with the error that was caught. */
object Logger2 {
    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.i("FyberOfferWall", "$tag - $message")
    }

    @JvmStatic
    fun logError(error: Throwable?, tag: String, message: String?) {
        Log.e("FyberOfferWall", "$tag - $message", error)
    }

    @JvmStatic
    fun error(error: Throwable?, tag: String, message: String?) = logError(error, tag, message)
}
