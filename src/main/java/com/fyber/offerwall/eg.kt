package com.fyber.offerwall

import app.ads.MainThreadHandler
import java.util.concurrent.Executor

/**
 * The executors of a handler's thread, made on first use: a queues each task behind the
 * handler's messages, b puts it at the front of the queue.
 */
object eg {
    @JvmStatic
    fun a(owner: MainThreadHandler): () -> Executor = { Executor { task -> owner.handler.post(task) } }

    @JvmStatic
    fun b(owner: MainThreadHandler): () -> Executor = { Executor { task -> owner.handler.postAtFrontOfQueue(task) } }
}
