package androidx.loader.content

import android.os.Handler
import android.os.Looper
import com.velvovik.internal.impl.WorkHandlerTask
import com.velvovik.sdk.base.Cancelable

/**
 * The SDK's Handler for one thread (ThreadHelper's main and worker handlers). b posts a task after a
 * delay and returns it as a Cancelable.
 */
class k_2(looper: Looper) : Handler(looper) {

    fun b(delayMillis: Int, runnable: Runnable): Cancelable {
        // A Cancelable keeps its own cancel logic; any other runnable is wrapped.
        val task = runnable as? Cancelable ?: WorkHandlerTask(this, runnable)
        task.setHandler(this)
        postDelayed(task, delayMillis.toLong())
        return task
    }
}
