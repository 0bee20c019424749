/*
 * Passes each value the observed data emits to callback, whatever value what holds.
 */
package com.dalnolor.haby.android.presentation.extension

import androidx.lifecycle.Observer

class FunctionObserver(
    val what: Int,
    val callback: (it: Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (what) {
            0 -> {
                callback(it)
            }
            1 -> {
                callback(it)
            }
            else -> callback(it)
        }
    }

}
