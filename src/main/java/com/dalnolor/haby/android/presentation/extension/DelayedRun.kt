package com.dalnolor.haby.android.presentation.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs block once in scope after delayMs; cancelling the returned Job (or the scope) drops it. */
fun startTimer(scope: CoroutineScope, delayMs: Long, block: () -> Unit): Job = scope.launch {
    delay(delayMs)
    block()
}
