/*
 * Guards one in-flight ad request. start cancels the previous guard, begins the request, holds the
 * unit weakly and posts itself after requestTimeoutMillis / 5. run notifies a still-reachable unit
 * of the timeout, and cancel drops the unit and removes callbacks from the handler given to
 * setHandler.
 */
package com.velvovik.internal.mediation

import android.os.Handler
import com.velvovik.mediation.BaseAdAgent
import com.velvovik.sdk.base.Cancelable
import com.velvovik.sdk.base.ThreadHelper
import config.AdsConfig
import java.lang.ref.WeakReference

internal open class RequestTimeout : Cancelable {

    var unitRef: WeakReference<BaseAdAgent>? = null
    private var handler: Handler? = null

    fun start(unit: BaseAdAgent) {
        cancel()
        unit.beginRequest()
        unitRef = WeakReference(unit)
        ThreadHelper.postToWorkerDelayed(AdsConfig.requestTimeoutMillis() / 5, this)
    }

    fun isCurrentUnit(unit: BaseAdAgent): Boolean {
        // Also true when no unit is tracked or it was collected.
        return unitRef?.get().let { instance ->
            instance == null || instance == unit
        }
    }

    override fun cancel() {
        unitRef = null
        handler?.removeCallbacks(this)
        handler = null
    }

    override fun setHandler(value: Handler) {
        handler = value
    }

    override fun run() {
        handler = null
        unitRef?.get()?.onRequestTimeout()
        unitRef = null
    }
}
