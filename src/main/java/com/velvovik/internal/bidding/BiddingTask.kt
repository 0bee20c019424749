/*
 * Runs one bidding pass over the handler's units, sorted once by that handler's compare, and
 * starts at most one bid request per run. The handler is held weakly, so a run does nothing once
 * it is gone or once the service locator reports this task suspended. A run returns early when a
 * unit is busy, a request starts or adapter initialization begins; initialization calls back and
 * posts the task again. Once every unit is passed, the current task clears itself and asks the
 * controller to select a winner.
 */
package com.velvovik.internal.bidding

import android.content.Context

import androidx.appcompat.app.y_2

import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.InitializationListener
import com.velvovik.mediation.MediationNetwork
import com.velvovik.sdk.base.ThreadHelper

import java.lang.ref.WeakReference

internal class BiddingTask(
    manager: BiddingHandler,
    context: Context
) : Runnable, InitializationListener {

    val managerRef = y_2(WeakReference(manager), 19)
    val manager: BiddingHandler?
        get() = managerRef.v(BiddingTask::manager) as BiddingHandler?

    init {
        // The request options are read before the builder is created
        manager.bannerSize
    }

    val state = BidRequestBuilder(context)
    val units = manager.units.sortedArrayWith(manager)

    override fun onMediationInitialized(wrapper: MediationNetwork) {
        ThreadHelper.postToWorker(this)
    }

    override fun run() {
        val manager = manager ?: return
        if (ServiceLocator.isSuspended(this)) {
            manager.logTag + " cancelled"
            return
        }
        val builder = state
        // A live unit reference in the builder means a bid token is already pending, so nothing
        // new is requested.
        if (builder.unitRef?.get() != null) {
            manager.logTag + " Bid Token ready"
            return
        }
        val controller = manager.controller

        for (unit in units) {
            // Status 2 halts the whole pass, not just this unit.
            if (unit.statusCode == 2) {
                return
            }
            if (!unit.isRequestAllowed) continue
            if (unit.isAdCached()) {
                // Cached units only raise the controller's best cpm, which later becomes the bid
                // floor.
                val cpm = unit.cpm
                this.manager?.controller?.updateBestCpm(cpm)
                continue
            }
            // The finally runs on continue and return too, so every unit that is reached gets
            // reported to the handler.
            try {
                try {
                    val adapter = ServiceLocator.adapterRegistry.find(unit.network)
                    if (adapter == null) {
                        unit.error = "Adapter not found"
                        continue
                    }
                    if (adapter.isInitialized) {
                        unit.manager = manager
                        val bestCpm = controller.bestCpm
                        builder.bidFloor = bestCpm
                        builder.start(unit)
                        unit.requestId = builder.requestId

                        unit.startRequest(builder)
                        return
                    }
                    val error = adapter.errorMessage
                    if (error == null) {
                        unit.error = "Initialize"
                        unit.statusCode = 1
                        adapter.initialize(this)
                        return
                    }
                    unit.error = error
                } catch (e: Throwable) {
                    unit.onRequestFailed(
                        e.toString(),
                        0,
                        360000
                    )
                }
            } finally {
                manager.onUnitFinished(unit)
            }
        }

        if (this == manager.task) {
            manager.task = null
            controller.selectWinner()
        } else {
            manager.logTag + " Completed unexpected"
        }
    }
}
