/*
 * Wraps a Runnable as a cancelable task bound to a Handler: run executes the work only while it is
 * still held, and cancel removes the work from the handler and drops both references.
 */
package com.velvovik.internal.impl

import android.os.Handler
import androidx.appcompat.app.y_2
import com.velvovik.sdk.base.Cancelable
import java.lang.ref.WeakReference

class WorkHandlerTask(handler: Handler?, work: Runnable) : Cancelable {

    @JvmField
    var handler: Handler? = handler

    // The work is held weakly so a pending task does not keep it alive
    @JvmField
    val workRef = y_2(WeakReference(work), 19)
    private var work: Runnable? by workRef

    override fun cancel() {
        val task = work
        if (task != null) {
            handler?.removeCallbacks(task)
            work = null
        }
        handler = null
    }

    override fun setHandler(newHandler: Handler) {
        handler = newHandler
    }

    override fun run() {
        work?.run()
    }
}
