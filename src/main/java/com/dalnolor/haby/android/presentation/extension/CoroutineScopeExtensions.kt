package com.dalnolor.haby.android.presentation.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Cancelling the returned Job stops both the initial wait and the collection.
 */
fun <T> CoroutineScope.startTimer(delayMs: Long, flow: Flow<T>, onDelayOver: (T) -> Unit, delay: Long): Job = launch {
    kotlinx.coroutines.delay(delayMs)
    flow.collect(DelayedCollector(onDelayOver, delay))
}
