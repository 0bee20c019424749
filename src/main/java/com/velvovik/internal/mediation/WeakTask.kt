/*
 * Runs deferred work against an object held only weakly, so scheduling does not keep it alive and
 * a collected target turns types 0 and 1 into no-ops. Type 0 retries a MediationController through
 * onRetry. Type 1 expires a BiddingAdBase by setting state 2, logging, and restarting its
 * controller's loading when its manager is a BiddingHandler. Other types hand the reference to
 * i7_2.
 */
package com.velvovik.internal.mediation

import com.velvovik.internal.bidding.BiddingHandler
import com.velvovik.mediation.bidding.BiddingAdBase
import com.inmobi.media.i7_2
import java.lang.ref.WeakReference

internal class WeakTask(
    val type: Int,
    val weakRef: WeakReference<*>
) : Runnable {

    override fun run() {
        when (type) {
            0 -> { // retry for MediationController
                val instance = weakRef
                    .get() as MediationController?
                instance?.run {
                    logE("Starting a new waterfall request")
                    onRetry()
                }
            }
            1 -> { // Expire ad for BiddingAdBase
                val delay = BiddingAdBase.expireDelay
                val instance = weakRef
                    .get() as BiddingAdBase?
                if (instance != null) {
                    instance.setState(2)
                    (instance.manager as? BiddingHandler)?.let {
                        // Integer division: an expireDelay of 1800000 is logged as 30 minutes.
                        it.logUnit(
                            "Loaded ads is expired after " +
                                    (delay / (1000 * 60)) + " minutes",
                            instance
                        )
                        it.controller.startLoading()
                    }
                }
            }
            2 -> {
                i7_2.b(weakRef)
            }
            else -> {
                i7_2.a(weakRef)
            }
        }
    }
}
