/*
 * Holds a timeout, a scheduled executor, two flags that start false and two futures. Construction
 * hands both futures and the executor to a.a.
 */
package app.ads

import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.concurrency.VerifiableSettableFuture
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class DelayedFuture(val timeoutMs: Long, val executorService: ScheduledExecutorService) {

    val cancelled: AtomicBoolean = AtomicBoolean(false)
    val completed: AtomicBoolean = AtomicBoolean(false)
    
    /**
     * Both futures are created per instance and, being val, are never reassigned.
     */
    val verifiableFuture: VerifiableSettableFuture<Any> = VerifiableSettableFuture.a()
    val future: SettableFuture<Any> = SettableFuture.create()

    init {
        com.fyber.fairbid.common.concurrency.a.a(
            verifiableFuture,
            future,
            executorService
        )
    }
}
