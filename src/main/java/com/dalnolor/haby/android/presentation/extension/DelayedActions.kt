package com.dalnolor.haby.android.presentation.extension

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs onFinish once, timer milliseconds from now, unless the scope (or the returned job) is cancelled first. */
fun startTimer(lifecycleScope: CoroutineScope, timer: Long, onFinish: () -> Any?): Job = lifecycleScope.launch {
    delay(timer)
    onFinish()
}
