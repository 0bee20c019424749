/*
 * Runs one ad request for a placement, and first arranges automatic retries when they are enabled.
 * For a request outside the test suite with auto-request on, the retry task for the placement id
 * is reused or created with the manager's backoff intervals. That task is then stored in the
 * controller's override map. The ad is loaded afterwards, the result is passed to the placement
 * loader, and that outcome is bound to the caller's future.
 */
package com.fyber.offerwall

import app.ads.AdEventHandler
import app.ads.AutoRequestRunnable
import app.ads.DelayedTask
import com.fyber.fairbid.common.concurrency.FutureUtils
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.mediation.MediationManager
import com.fyber.fairbid.mediation.request.MediationRequest
import java.util.concurrent.TimeUnit

class MediationRequestTask(
    private val request: MediationRequest,
    private val manager: MediationManager,
    private val adType: Constants.AdType,
    private val placementId: Int,
    private val future: SettableFuture<Any?>,
    private val function: ((Any?, MediationRequest) -> Unit)?
) : () -> Unit {
    override fun invoke() {
        val req = request
        val m = manager
        // Test suite requests never set up a retry task, but they still load below.
        if (!req.isTestSuiteRequest) {
            val seconds = MediationManager.getBackoffIntervals(m, adType)
            val action = AutoRetryRequestAction(function, m)
            val controller = MediationManager.getAutoRequestController(m)
            val type = req.adType
            // The map key comes from the request, while loadPlacement below uses the constructor's
            // placementId and adType.
            val id = req.placementId
            if (controller.isAutoRequestEnabled(id, type)) {
                val requestState = MediationManager.getPauseSignal(m)
                val executor = controller.scheduledExecutorService
                // Only a newly built task takes this runnable. A reused task keeps its own.
                val runnable = AutoRequestRunnable(action, req, requestState, executor)
                val tasks = controller.autoRequestOverrides
                var task = tasks.get(id) as DelayedTask?
                if (task != null) {
                    // A stopped task is restarted with a fresh backoff
                    if (task.paused) {
                        task.paused = false
                        task.retrySchedule.reset()
                    }
                } else {
                    // A new task gets the manager's backoff intervals for this ad type, measured
                    // in seconds.
                    task = DelayedTask(runnable, AdEventHandler(seconds, TimeUnit.SECONDS), executor)
                }
                // The task is stored even when it was reused, so from here on the map holds this
                // id's task.
                tasks.put(id, task)
            }
        }
        val callback = MediationManager.getRequestCallback(m)
        // The load runs whether or not a retry task was set up.
        val result = m.loadAd(req, callback)
        val track = MediationManager.getPlacementsHandler(m)
        val task = m.loadPlacement(track, placementId, adType, result)
        // The caller's future completes with the placement task's outcome, delivered on the
        // manager's executor.
        FutureUtils.bind(task, future, MediationManager.getExecutor(m))
    }
}
