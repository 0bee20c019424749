package threads

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names the SDK's pool threads and keeps them from holding the process open.
 */
class WorkerThreadFactory : ThreadFactory {

    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread {
        return Thread(r, "CASWorker-" + count.incrementAndGet()).apply { isDaemon = true }
    }
}
