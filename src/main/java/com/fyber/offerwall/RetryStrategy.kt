package com.fyber.offerwall

import app.ads.AdEventHandler
import app.ads.RetryPolicy
import java.util.concurrent.TimeUnit

/** How a failed send is retried. */
sealed class RetryStrategy {
    abstract fun newPolicy(): RetryPolicy

    /** Retries after each delay of the steps in turn, then keeps the last one. */
    class Backoff(private val steps: LongArray, private val unit: TimeUnit) : RetryStrategy() {
        override fun newPolicy(): RetryPolicy = AdEventHandler(steps, unit)

        companion object {
            @JvmField
            val DEFAULT = Backoff(longArrayOf(1, 2, 4, 8, 16, 32, 64), TimeUnit.SECONDS)
        }
    }
}

/** The event senders' retry schedules: a for events, b for the start event. */
object ai {
    object a {
        @JvmField
        val e: RetryStrategy = RetryStrategy.Backoff.DEFAULT
    }

    object b {
        @JvmField
        val e: RetryStrategy = RetryStrategy.Backoff(longArrayOf(5, 10, 30, 60, 120, 300), TimeUnit.SECONDS)
    }
}
