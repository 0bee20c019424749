/*
 * Shows a fullscreen ad and follows it until it fails or closes. show first resolves an Activity
 * and checks that the manager is ready. It then blocks overlapping shows through the shared
 * current presenter and picks an agent to display. It prefers a bidding winner with a higher cpm,
 * then the waterfall, and finally one of several fallbacks or an error report. showAgent marks
 * this presenter as current and posts showAd to the main thread. onShowFailed and onClosed act
 * only while this instance is still current. reset clears the shared state and drains queued
 * events, and release disposes the agent and restarts loading. A failed show retries with a fresh
 * presenter.
 */
package com.velvovik.internal.content

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.activity.f_2
import ads.InterstitialListener
import registry.EventQueue
import registry.MediationRegistry
import com.velvovik.internal.integration.IntegrationAgent
import com.velvovik.internal.lastpagead.LastPageAgent
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.Session
import com.velvovik.mediation.MediationAgent
import com.velvovik.sdk.base.Cancelable
import com.velvovik.sdk.base.ThreadHelper
import com.cleversolutions.ads.AdType
import com.velvovik.internal.AdsUtils as n
import config.AdsConfig
import java.util.concurrent.atomic.AtomicLong

internal class FullscreenAdPresenter(
    controller: MediationController,
    eventSink: InterstitialListener?
) : AdContentTracker(controller, eventSink) {

    /**
     * State shared by all presenters. current is the presenter whose ad is on screen, and it makes
     * the agent callbacks act only for that presenter. lastInterstitialTime records when an
     * interstitial last closed.
     */
    companion object {
        @JvmField
        internal var current: FullscreenAdPresenter? = null

        @JvmField
        internal var timer: Cancelable? = null

        @JvmField
        val lastInterstitialTime = AtomicLong(0)
    }

    /**
     * Time of the show request, in epoch milliseconds. A newer request compares against it to
     * decide whether this show has timed out.
     */
    @JvmField
    internal var shownAt: Long = 0

    @JvmField
    internal var agent: MediationAgent? = null

    /**
     * Delay handed to postToMainDelayed before showAd is called. It is copied to presenters
     * created for fallbacks and retries.
     */
    @JvmField
    internal var delay: Int = 0

    @JvmField
    internal val eventQueue = EventQueue()

    fun show(activity: Activity?) {
        // Without an argument, this falls back to the controller's stored context if it is an
        // Activity, then to the top activity. A given activity is stored on the controller, so
        // later retries with null reuse it.
        val context: Activity? = if (activity == null) {
            (controller.context as? Activity)
                ?: Session.applicationHolder.topActivity()
        } else {
            controller.context = activity
            activity
        }
        if (context == null) {
            android.util.Log.e("CAS.AI", "${controller.typeName} Activity to present ads are lost.")
            reportError(0, "NoContext")
            return
        }

        val mediation = controller.manager
        val adType = controller.adType
        if (mediation == null || !mediation.initialized || !mediation.isTypeEnabled(adType)) {
            reportError(1002, null)
            return
        }

        shownAt = System.currentTimeMillis()

        current?.let { previous ->
            val now = shownAt
            val startedAt = previous.shownAt
            // A previous show blocks this one for 10000 ms. If the previous show started at 1000,
            // a request at 9000 is rejected, because 11000 >= 9000. A request at 12000 instead
            // makes the previous presenter report a timeout and goes on.
            if (startedAt + 10000 >= now) {
                reportError(2002, "Displayed:" + previous.agent?.network)
                return
            }
            android.util.Log.e("CAS.AI", "Visible ads skipped after timeout: " + (now - startedAt))
            previous.reportError(0, null)
        }
        if (Session.isAppPaused()) {
            reportError(2003, "AppPaused")
            return
        }

        val waterfall = controller.waterfallManager
        val waterfallAgent = waterfall.findReadyAgent()
        val bidding = controller.biddingManager
        val biddingUnit = bidding.findReadyUnit()
        // Bidding wins only when its cpm is strictly higher. A missing waterfall agent counts as
        // -1.0, so for example waterfall 1.5 against bidding 2.0 picks bidding, and a tie keeps
        // the waterfall. The unit is then cleared and its winner nulled, so the same winner is not
        // reused.
        val biddingAgent: MediationAgent?
        if (biddingUnit != null && (waterfallAgent?.cpm ?: -1.0) < biddingUnit.cpm && biddingUnit.winner != null) {
            // Bidding ads is higher
            biddingAgent = biddingUnit.winner
            if (biddingAgent != null) {
                biddingUnit.commitWinner(biddingAgent, bidding)
            }
            biddingUnit.clear()
            biddingUnit.winner = null
        } else {
            biddingAgent = null
        }

        val preload: MediationAgent
        if (biddingAgent != null) {
            preload = biddingAgent
        } else if (waterfallAgent != null) {
            preload = waterfallAgent
        } else if (Session.isTestMode) {
            showAgent(IntegrationAgent(context, controller, mediation), context)
            return
        } else {
            // A rewarded request with nothing ready is passed to a new presenter on the
            // interstitial controller. A null setting counts as enabled, and the same context and
            // delay are used.
            if (adType == AdType.Rewarded && AdsConfig.settings.interstitialFallback != false && mediation.isTypeEnabled(AdType.Interstitial)) {
                val mediation1 = mediation.interstitialMediation
                controller.typeName
                val presenter = FullscreenAdPresenter(mediation1, eventSink)
                presenter.delay = delay
                presenter.show(context)
                return
            }
            val lastPageListener = mediation.listener
            if (lastPageListener != null) {
                val status = if (Session.connectionMonitor.isOnline) "WithNet" else "NoNet"
                preload = LastPageAgent(lastPageListener, waterfall, NetworkUnitInfo("LastPage", status, 12))
            } else {
                // No agent is available, so the shared state is cleared, the reason is reported
                // and loading is restarted. NoConfig means there are no units at all. NoFill or
                // NoNet means the waterfall is exhausted and bidding is idle. Any other case
                // counts as still loading.
                reset()
                val units = waterfall.units
                if (units.isEmpty() && bidding.units.isEmpty()) {
                    reportError(6, "NoConfig")
                } else if (waterfall.unitIndex >= units.size && bidding.task == null && bidding.state.unitRef?.get() == null) {
                    if (Session.connectionMonitor.isOnline) {
                        reportError(1001, "NoFill")
                    } else {
                        reportError(2, "NoNet")
                    }
                } else {
                    reportError(1001, "Loading")
                }
                release(null)
                return
            }
        }
        showAgent(preload, context)
    }

    fun showAgent(preload: MediationAgent, context: Activity) {
        // current is set before showAd is posted, so the agent's callbacks, which reach this
        // presenter through contentListener, pass the current check.
        current = this
        agent = preload
        trackAnalytics(preload, "TryShow")
        preload.log("Try show", true)
        preload.errorCode = 0
        preload.contentListener = this
        ThreadHelper.postToMainDelayed(delay) {
            preload.showAd(context)
        }
    }

    fun reportError(code: Int, eventCode: String?) {
        val adError = n.K(code)
        if (code != 0) {
            controller.typeName
            Session.adapterRegistry
        }

        // Every error reaches the event sink. The analytics event is added only when eventCode is
        // non-null and feature bit 16 is set.
        f_2(eventSink).a(3, adError)

        if (eventCode != null) {
            val service = Session.analytics
            val adType = controller.adType.name
            if (service.features and 16 == 16) {
                val params = Bundle().apply {
                    putString("ad", adType)
                    putString("action", "ShowSkipped")
                    putString("msg", eventCode)
                }
                service.sendEvent(params, "CAS_Fail")
            }
        }
    }

    fun release(preloadAddedDuringShow: MediationAgent?) {
        if (preloadAddedDuringShow != null) {
            preloadAddedDuringShow.contentListener = null
            preloadAddedDuringShow.safeDisposeAd()
            preloadAddedDuringShow.manager?.dispatchUnitEvent(preloadAddedDuringShow)
        }

        val loadingMode = AdsConfig.settings.loadingMode
        // A negative loading mode counts as 2. Mode 5 skips reloading here, and a controller state
        // of 4 is kept rather than reset to 0.
        if ((if (loadingMode < 0) 2 else loadingMode) != 5) {
            if (controller.state != 4) controller.state = 0
            controller.startLoading()
        }
    }

    fun reset() {
        current = null
        agent = null
        timer?.cancel()
        timer = null

        // Run and drop every queued event
        var event = eventQueue.payload
        eventQueue.payload = null
        while (event != null) {
            val next = event.next as MediationRegistry?
            try {
                (event.value() as Runnable).run()
            } catch (e: Throwable) {
                Log.e("CAS", "From event", e)
            }
            event = next
        }

        val loadingMode = AdsConfig.settings.loadingMode
        // In loading mode 5 the controller state becomes 3 here, since release does not restart
        // loading in that mode.
        if ((if (loadingMode < 0) 2 else loadingMode) == 5) {
            controller.state = 3
            val events = controller.manager?.rewardedState
            if (events != null) {
                var pending = events.payload
                while (pending != null) {
                    val next = pending.next as MediationRegistry?
                    try {
                        requireNotNull(pending.value())
                        // Every pending event fails here and is only logged
                        throw NullPointerException()
                    } catch (e: Throwable) {
                        Log.e("CAS", "From event", e)
                    }
                    pending = next
                }
            }
        }
    }

    override fun onShowFailed(agent: MediationAgent, error: String) {
        // Setting both bits stops any later onShown or impression logging for this tracker, even
        // when it is no longer current.
        state = 3
        if (this !== current) return

        agent.warning("Show failed: $error")
        agent.setErrorDelay(error, -1)
        // A failed last-page agent clears the manager's listener, so the retry below cannot choose
        // the last-page fallback again.
        if (agent is LastPageAgent) {
            controller.manager?.listener = null
        }
        reset()
        if (error.isNotEmpty()) trackAnalytics(agent, "Fail:$error")
        release(agent)

        // Retries with a new presenter and a null activity, so the context stored on the
        // controller is used.
        val presenter = FullscreenAdPresenter(controller, eventSink)
        presenter.delay = delay
        presenter.show(null)
    }

    override fun onClosed(agent: MediationAgent) {
        if (this !== current) return
        // A new timeout is set 10000 ms after closing.
        Session.timeoutTracker?.expiresAt = System.currentTimeMillis() + 10000
        if (controller.adType == AdType.Interstitial) {
            lastInterstitialTime.set(System.currentTimeMillis())
        }

        reset()
        // reset runs first, so current is cleared before events go out. The deferred impression is
        // then logged if onShown skipped it.
        reportImpression(agent)
        val completed = state and 4 == 4
        // Completion is signalled when bit 4 was set or for any interstitial, and always before
        // the closed event and before release.
        if (completed || controller.adType == AdType.Interstitial) {
            agent.log("Completed")
            f_2(eventSink).a(1, Unit)
        }
        agent.log("Closed")
        trackAnalytics(agent, "Closed")
        f_2(eventSink).a(2, Unit)
        release(agent)
    }
}
