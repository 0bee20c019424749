package com.velvovik.sdk.base

import android.os.Handler

/**
 * A task posted to a Handler that can be taken back before it runs. The handler it was posted to is
 * handed in, so cancel knows where to remove it from.
 */
interface Cancelable : Runnable {

    fun cancel()

    fun setHandler(handler: Handler)
}
