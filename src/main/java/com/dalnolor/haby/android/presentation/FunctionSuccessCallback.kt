/*
 * Adapts a Kotlin function to a Play services Task success listener; the result reaches the
 * callback whatever kind is.
 */
package com.dalnolor.haby.android.presentation

import com.google.android.gms.tasks.OnSuccessListener as SuccessListener

class FunctionSuccessCallback(
    val kind: Int,
    val callback: (Any?) -> Unit
) : SuccessListener<Any?> {

    override fun onSuccess(resultData: Any?) {
        when (kind) {
            0 -> callback(resultData)
            else -> callback(resultData)
        }
    }
}
