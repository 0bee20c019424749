/*
 * Wraps a Kotlin function as a Play services OnSuccessListener, forwarding each result to it
 * unchanged.
 */
package com.dalnolor.haby.android.presentation.custom

import com.google.android.gms.tasks.OnSuccessListener as c_2

class SuccessCallbackAdapter<T>(val function: ((T) -> Unit)) : c_2<T> {
    override fun onSuccess(result: T) {
        function(result)
    }
}
