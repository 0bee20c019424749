/*
 * Runs a no-argument function picked by type: types 0 to 2, 5 and 6 hand it to static helpers,
 * while 3, 4, 7 and any other value invoke it directly on the current thread.
 */
package app.task

import com.chartboost.sdk.impl.xa_2
import com.fyber.fairbid.mediation.MediationManager
import com.inmobi.media.b0_2
import ads.Placements
import threading.HandlerHolder

class RunnableDispatcher(
    val function: Function0<Unit>,
    val type: Int
) : Runnable {

    /**
     * In the direct cases, an exception thrown by the function passes straight out of run.
     */
    override fun run() {
        when (type) {
            0 -> {
                xa_2.c(function)
            }
            1 -> {
                xa_2.b(function)
            }
            2 -> {
                MediationManager.b(function)
            }
            3 -> {
                val placement = Placements.DUMMY_PLACEMENT
                function.invoke()
            }
            4 -> {
                function.invoke()
            }
            5 -> {
                b0_2.a(function)
            }
            6 -> {
                b0_2.c(function)
            }
            7 -> {
                function.invoke()
            }
            else -> {
                val owner = HandlerHolder.handler
                function.invoke()
            }
        }
    }
}
