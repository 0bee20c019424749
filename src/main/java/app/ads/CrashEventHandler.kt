package app.ads

import com.fyber.fairbid.mediation.adapter.AdapterPool
import tasks.InMobiShowTask

/** Reports a crash: the exception, the adapters that were starting, and what to run afterwards. */
interface CrashEventHandler {
    fun reportCrash(
        exception: Throwable,
        startAuction: AdapterPool?,
        isFairBidWrappedCrash: Boolean,
        triggerAdContinueAfterAuction: InMobiShowTask?
    )
}

/** Runs the continuation of a crash report and ends its executor once the host has it. */
class ReportCrashCallback(
    val reporter: CrashReporter,
    val triggerAdContinueAfterAuction: Runnable?,
    val executor: java.util.concurrent.ExecutorService
) : SuccessListener {
    override fun onSuccess() {
        triggerAdContinueAfterAuction?.run()
        executor.shutdown()
    }

    /** A failed send is retried by its backoff task; nothing to do yet. */
    override fun onFailure() = Unit
}
