package app.ads

import com.fyber.fairbid.common.concurrency.PauseSignal
import java.util.concurrent.Executor

/**
 * Runs a task while the app is in the foreground; in the background it waits for the app to come
 * back and then runs on the executor.
 */
class RetryableTask(val runnable: Runnable, val pauseSignal: PauseSignal, val executor: Executor) : Runnable {
    override fun run() {
        if (pauseSignal.paused.get()) {
            pauseSignal.addListener(PauseSignalResumeListener(this))
        } else {
            runnable.run()
        }
    }
}
