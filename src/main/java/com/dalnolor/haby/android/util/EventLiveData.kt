package com.dalnolor.haby.android.util

import androidx.lifecycle.MutableLiveData

/**
 * A LiveData that view models emit state into from any thread; the last value stays readable.
 */
class EventLiveData<T> : MutableLiveData<T>() {
    fun emit(value: T?) {
        postValue(value)
    }
}
