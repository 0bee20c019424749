/*
 * Holds an owner, a payload and an integer id with a kind tag, so one object can act as a future
 * listener, a task and an event callback, with kind choosing the behaviour inside each. For kind
 * 1, onComplete stops a pending retry for the id and reports a banner show to up to two listeners.
 * For every other kind, it turns a failing completion that passes a check into a display result.
 * execute ignores kind and passes the payload on with id + 1. invoke forwards to a static handler
 * for kind 0, replays position discontinuity events for kind 4, and otherwise only casts its
 * argument.
 */
package com.applovin.exoplayer2.a

import com.applovin.exoplayer2.ab_2
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.common.concurrency.SettableFuture
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.session.UserSessionTracker
import listeners.d2_2
import listeners.e2_2
import app.ads.b8_2
import app.ads.ji
import app.ads.tb_2
import app.ads.xc_2

// kind selects which of the merged callbacks this instance stands for.
class k_2(
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val id: Int,
    @JvmField val kind: Int

) : com.applovin.exoplayer2.l.p_2.a<Any?>, SettableFuture.Listener<Any?>, n6.a<Any?>, s8.k_2<Any?> {

    /**
     * This constructor always sets kind 4, which is the invoke branch that expects e2_2 for both
     * owner and payload.
     */
    constructor(owner: e2_2, f1: e2_2, id: Int) : this(owner, f1, id, 4)

    override fun onComplete(value: Any?, exception: Throwable?) {
        when (kind) {
            1 -> {
                val adLifecycleEvent = owner as xc_2
                val requestError = payload as b8_2
                // The impression data is built once, before the retry cleanup, and the same object
                // goes to both onShow calls; each listener reference is read fresh and skipped
                // when null.
                val impressionData: ImpressionData =
                    ji.a(
                        adLifecycleEvent,
                        com.fyber.fairbid.internal.e_2.b.E.value as UserSessionTracker,
                        true
                    )

                (requestError.a.f.remove(id) as tb_2?)?.let {
                    // The entry is removed before it is flagged, so a repeated completion for the
                    // same id finds nothing and skips the flag, the cancel and the log.
                    it.e = true
                    it.d?.cancel(false)
                    Logger.debug("AutoRequestController - Stopping retry mechanism for $id")
                }

                (requestError.c.c.get() as BannerListener?)?.onShow(
                    id.toString(),
                    impressionData
                )
                (requestError.d.f.get() as BannerListener?)?.onShow(
                    id.toString(),
                    impressionData
                )
            }

            else -> {
                val networkAdDisplay = payload as AdDisplay
                // A DisplayResult is sent only when the exception is non-null and also passes the
                // check; a normal completion with a null exception takes the logging branch.
                if (exception != null && com.fyber.fairbid.common.concurrency.a.a(exception)) {
                    networkAdDisplay.displayEventStream.sendEvent(
                        DisplayResult(id)
                    )
                } else {
                    Logger.debug("PlacementShow - Display timeout has been canceled")
                }
            }
        }
    }

    override fun execute(): Any? {
        owner as l6.e_2

        val placementStartData = payload as h6.j_2
        // The depth is one more than id, so id 0 is reported as depth 1; the final false is passed
        // as given.
        val impressionDepth = id + 1
        (owner.d as l6.c_2).a(placementStartData, impressionDepth, false)
        return null
    }

    override fun invoke(arg: Any?) {
        // For kinds other than 0 and 4 the argument is only cast, so nothing is called, but a
        // wrong type still throws a ClassCastException.
        when(kind){
            0 -> a.e0(
                owner as b_2.a,
                payload as ab_2,
                id,
                arg as b_2
            )
            // Both notifications go to arg in this order: first with only the id, then with owner,
            // payload and id.
            4 -> (arg as d2_2).apply {
                onPositionDiscontinuity(id)
                val payload = payload as e2_2
                onPositionDiscontinuity(owner as e2_2, payload, id)
            }
            else -> arg as r6.c_2
        }
    }
}
