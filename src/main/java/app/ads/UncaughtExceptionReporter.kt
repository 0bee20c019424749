/*
 * Handles uncaught exceptions by reporting the first one through a CrashReporter and then passing
 * it to the delegate handler.
 */
package app.ads

import com.fyber.fairbid.ads.OfferWall
import com.fyber.fairbid.mediation.adapter.AdapterPool
import java.util.concurrent.atomic.AtomicBoolean

class UncaughtExceptionReporter(
    val delegate: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {
    /** Makes sure only the first uncaught exception is reported */
    val handling = AtomicBoolean(false)
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        // Later exceptions, from any thread, fail this check and reach neither the reporter nor
        // the delegate.
        if (handling.compareAndSet(false, true)) {
            try {
                try {
                    // When com.fyber.a.y() is true, the report includes the adapter pool.
                    // Otherwise a report is made only if the offer wall has started, and it has no
                    // pool.
                    if (com.fyber.a.y()) {
                        val adapterPool: AdapterPool = com.fyber.fairbid.internal.e_2.a.a()
                        val reporter: CrashReporter =
                            com.fyber.fairbid.internal.e_2.b.d() as CrashReporter
                        reporter.reportCrash(exception, adapterPool, false, null)
                    } else if (OfferWall.isStarted()) {
                        val reporter: CrashReporter =
                            com.fyber.fairbid.internal.e_2.b.d() as CrashReporter
                        reporter.reportCrash(exception, null, false, null)
                    }
                } catch (e: Exception) {
                    // Exceptions thrown while reporting are printed and swallowed, so the crash
                    // still reaches the delegate.
                    e.printStackTrace()
                }
            } finally {
                // The finally block passes the crash on even if reporting throws an Error; with a
                // null delegate, nothing further happens.
                delegate?.uncaughtException(thread, exception)
            }
        }
    }
}
