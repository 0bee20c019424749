/*
 * Passes a value on only when the pending flag atomically flips from true to false, giving one
 * delivery per pending event.
 */
package com.dalnolor.haby.android.util

import androidx.lifecycle.Observer

class SingleLiveEventObserver<T>(private val liveEvent: SingleLiveEvent<T>, private val observer: Observer<T>) : Function1<T, Unit> {

    override operator fun invoke(postedValue: T) {
        if (liveEvent.pending.compareAndSet(true, false)) {
            observer.onChanged(postedValue)
        }
    }
}
