/*
 * Adapts a Kotlin function to a LiveData Observer; kind only picks a branch of the when, and each
 * branch, including else, passes the value to the same callback.
 */
package com.dalnolor.haby.android.presentation

import androidx.lifecycle.Observer

class FunctionObserver(
    val kind: Int,
    val callback: (Any?) -> Unit
) : Observer<Any?> {

    // Every kind forwards the observed value unchanged
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> callback(value)
            1 -> callback(value)
            2 -> callback(value)
            3 -> callback(value)
            4 -> callback(value)
            5 -> callback(value)
            6 -> callback(value)
            7 -> callback(value)
            8 -> callback(value)
            9 -> callback(value)
            else -> callback(value)
        }
    }
}
