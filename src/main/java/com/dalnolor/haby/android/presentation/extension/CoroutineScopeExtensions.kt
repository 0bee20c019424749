/*
 * Starts a coroutine that waits delayMs and then collects flow through a DelayedCollector built
 * from onDelayOver and delay. Cancelling the returned Job stops both the wait and the collection.
 */
package com.dalnolor.haby.android.presentation.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@OptIn(InternalCoroutinesApi::class)
fun CoroutineScope.startTimer(delayMs: Long, flow: Flow<Int>, onDelayOver: (Int) -> Unit, delay: Long): Job = launch {
    kotlinx.coroutines.delay(delayMs)
    flow.collect(DelayedCollector(onDelayOver, delay))
}
