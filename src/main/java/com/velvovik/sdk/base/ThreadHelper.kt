/*
 * Holds process-wide threading resources: a handler on the main looper, a handler on a dedicated
 * HandlerThread, and a fixed pool of four worker threads. The posting helpers route Runnables to
 * one of the two handlers, and the delayed variants return the Cancelable from the handler's b.
 * runOnMainThread blocks its caller until the main-thread work finishes.
 */
package com.velvovik.sdk.base

import android.os.HandlerThread
import android.os.Looper

import androidx.loader.content.k_2

import threads.WorkerThreadFactory

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ThreadHelper {

    val mainHandler = k_2(Looper.getMainLooper())

    val executor: ThreadPoolExecutor

    // Handler bound to the background "CASHandler" thread
    val workerHandler: k_2

    init {
        val callbackThread = HandlerThread("CASHandler")
        // Core and maximum sizes are both 4 with an unbounded queue, so extra tasks queue instead
        // of adding threads; the core timeout lets all four threads exit after 5 s idle.
        executor = ThreadPoolExecutor(
            4, 4, 5L, TimeUnit.SECONDS, LinkedBlockingQueue(), WorkerThreadFactory()
        )
        executor.allowCoreThreadTimeOut(true)
        callbackThread.start()
        // The looper exists only once the thread has started, hence start comes first.
        workerHandler = k_2(callbackThread.looper)
    }

    // Runs the action on the main thread and waits for it; timeout is in seconds, 0 waits without limit
    fun runOnMainThread(timeout: Long, delegate: Callable<*>) {
        // Already on the main thread, so the delegate runs directly; waiting on a task posted to
        // the caller's own looper would never return.
        if (mainHandler.looper == Looper.myLooper()) {
            delegate.call()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val futureTask = FutureTask<Any?>(delegate as Callable<Any?>)
        mainHandler.post(futureTask)
        if (timeout == 0L) {
            // get rethrows the delegate's exception wrapped in ExecutionException, and the timed
            // get throws TimeoutException if the main thread is slower.
            futureTask.get()
        } else {
            futureTask.get(timeout, TimeUnit.SECONDS)
        }
    }

    fun postToMainDelayed(delayMillis: Int, runnable: Runnable): Cancelable {
        return mainHandler.b(delayMillis, runnable)
    }

    fun postToMain(runnable: Runnable) {
        mainHandler.b(0, runnable)
    }

    fun postToWorkerDelayed(delayMillis: Int, runnable: Runnable): Cancelable {
        return workerHandler.b(delayMillis, runnable)
    }

    fun postToWorker(runnable: Runnable) {
        workerHandler.post(runnable)
    }
}
