package app.ads

import com.fyber.fairbid.internal.Logger

/** The SDK's log as its event sender and response handlers write to it: f info, e and logError errors. */
class SdkLogger {
    fun f(message: String) = Logger.info(message)

    fun e(message: String) = Logger.error(message)

    fun logError(message: String) = Logger.error(message)
}
