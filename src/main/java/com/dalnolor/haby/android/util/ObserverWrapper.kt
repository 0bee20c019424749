/*
 * Wraps a callback as a LiveData Observer; whatever the kind, each value goes straight to the
 * callback.
 */
package com.dalnolor.haby.android.util

import androidx.lifecycle.Observer

class ObserverWrapper<T>(private val kind: Int, private val callback: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        when (kind) {
            0 -> callback.invoke(value)
            else -> {
                callback.invoke(value)
            }
        }
    }
}
