package com.fyber.fairbid.mediation.config

import java.util.concurrent.Executor

/**
 * The mediate endpoint handler: after an ad is shown it may ask for the mediation config again;
 * a is where that request is scheduled. Test suite shows never ask.
 */
class c_2(executor: Executor, val refreshConfig: () -> Unit) {

    val a = Scheduler(executor)

    class Scheduler(private val executor: Executor) {
        fun a(task: Runnable, isTestSuiteRequest: Boolean) {
            if (!isTestSuiteRequest) {
                executor.execute(task)
            }
        }
    }
}

/** Asks the handler for the mediation config again. */
class a(private val handler: c_2, private val isTestSuiteRequest: Boolean) : Runnable {
    override fun run() {
        if (!isTestSuiteRequest) {
            handler.refreshConfig()
        }
    }
}
