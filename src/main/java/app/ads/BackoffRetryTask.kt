package app.ads

import com.fyber.offerwall.RetryStrategy
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Runs a send and, each time its answer is a failure, runs it again after the strategy's next
 * delay. A success ends it and runs onComplete.
 */
class BackoffRetryTask(
    private val task: Runnable,
    private val executor: ScheduledExecutorService,
    strategy: RetryStrategy,
    private val onComplete: () -> Unit
) : SuccessListener {

    private val retryPolicy = strategy.newPolicy()

    constructor(task: Runnable, executor: ScheduledExecutorService, strategy: RetryStrategy) :
        this(task, executor, strategy, {})

    constructor(task: Runnable, executor: ScheduledExecutorService, onComplete: () -> Unit) :
        this(task, executor, RetryStrategy.Backoff.DEFAULT, onComplete)

    fun start() {
        executor.execute(task)
    }

    override fun onSuccess() {
        onComplete()
    }

    override fun onFailure() {
        val delay = retryPolicy.delay
        retryPolicy.advance()
        executor.schedule(task, delay, TimeUnit.MILLISECONDS)
    }
}
