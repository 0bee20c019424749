package app.ads

import com.fyber.fairbid.common.concurrency.PauseSignal

class PauseSignalResumeListener(val retryTask: RetryableTask) : PauseSignal.a {

    // Unregisters itself and hands the pending task to its executor.
    override fun a(pauseSignal: PauseSignal) {
        // It is removed before the task is submitted, so later signals don't resubmit it.
        pauseSignal.c.remove(this)
        retryTask.executor.execute(retryTask.runnable)
    }

    /**
     * It intentionally does nothing for this signal.
     */
    override fun b(pauseSignal: PauseSignal) {

    }
}
