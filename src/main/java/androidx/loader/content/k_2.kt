package androidx.loader.content

import android.os.Handler
import android.os.Looper
import com.velvovik.internal.impl.WorkHandlerTask
import com.velvovik.sdk.base.Cancelable

/**
 * The SDK's Handler for one thread (ThreadHelper's main and worker handlers). b posts a task after a
 * delay and returns what cancels it.
 */
class k_2(looper: Looper) : Handler(looper) {

    fun b(delayMillis: Int, runnable: Runnable): Cancelable {
        // A Cancelable keeps its own cancel logic. Any other task is posted itself, so the queue
        // holds it, and a WorkHandlerTask takes it back on cancel.
        val task = runnable as? Cancelable ?: WorkHandlerTask(this, runnable)
        task.setHandler(this)
        postDelayed(runnable, delayMillis.toLong())
        return task
    }
}
