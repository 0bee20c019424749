package com.dalnolor.haby.android.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData for one-off events: each value set reaches one observer once, and is not delivered
 * again when an observer re-subscribes after a configuration change.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false)

    @Suppress("UNCHECKED_CAST")
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, ObserverWrapper(0, SingleLiveEventObserver(this, observer as Observer<T>)))
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}
