/*
 * Tracks one fullscreen ad display: it records whether the ad was shown and whether its impression
 * was logged, and sends analytics events about the agent. Bit flags in state make sure each of
 * those two steps runs at most once per tracker. onShown and logImpression build an AdSnapshot and
 * report it to Session. reportImpression lets a deferred impression still be logged later.
 * Subclasses decide how failures and closing are handled.
 */
package com.velvovik.internal.content

import android.os.Bundle
import androidx.activity.f_2
import ads.InterstitialListener
import com.velvovik.internal.mediation.MediationController
import com.velvovik.internal.mediation.NetworkUnitInfo
import com.velvovik.internal.services.Session
import com.velvovik.mediation.BannerMediationAgent
import com.velvovik.mediation.MediationAgent
import com.google.android.play.core.assetpacks.u0_2
import math.MathUtils

internal abstract class AdContentTracker(
    val controller: MediationController,
    val eventSink: InterstitialListener?
) {
    /**
     * Bit flags: 1 means shown and 2 means the impression was logged; both are checked and set.
     * Bit 4 is only read, by subclasses, as completion. Setting 3 marks both steps as done, so
     * they are then skipped.
     */
    @JvmField
    internal var state = 0

    /**
     * Expects cpm already divided by 1000, as reportImpression and onShown pass it. AdSnapshot
     * then applies the multiplier and rounding to that value.
     */
    fun logImpression(agent: MediationAgent, cpm: Double, priceAccuracy: Int) {
        if (state and 2 == 2) return
        state = state or 2

        val snapshot = AdSnapshot(agent, cpm, priceAccuracy)
        val priceString = Session.formatForPrice.format(snapshot.cpmValue)
        agent.log("Impression: $priceString")
        Session.trackAdEvent(
            snapshot,
            snapshot.adType.name
        )
    }

    fun trackAnalytics(agent: MediationAgent, action: String) {
        // Returns silently in test mode or when the agent has no network name, so nothing is sent
        // for such agents.
        if (Session.isTestMode || agent.network.isEmpty()) return
        val manager = controller.manager ?: return

        val wfData = manager.settingsData.waterfall
        val integrations = Session.analytics
        // Picks the feature bit this event needs, and the event is sent only if that bit is set.
        // For example, with features 3 an interstitial (mask 1) or a banner (mask 2) is reported,
        // while a "LastPage" agent (mask 4) is not.
        val eventMask = when {
            agent.network == "LastPage" -> 4
            agent is BannerMediationAgent -> 2
            else -> 1
        }
        if (integrations.features and eventMask != eventMask) return
        val params = Bundle().apply {
            putString("ad", agent.adType.name)
            putString("action", action)
            putString("adapter", (agent.networkInfo as NetworkUnitInfo).displayName)

            if (action == "TryShow") {
                // Only "TryShow" carries a price. A priceAccuracy of 2 sends 0; otherwise cpm
                // 1.234 is sent as 1234. If this fails, the error is caught and the event is still
                // sent, without a price.
                try {
                    if (agent.priceAccuracy == 2) {
                        putLong("price", 0L)
                    } else {
                        val priceInMicro = MathUtils.roundToLong(agent.cpm * 1000.0)
                        putLong("price", priceInMicro)
                    }
                } catch (e: Throwable) {
                    u0_2.z(e, "Analytics cpm failed: ", e)
                }
            }
            if (!wfData.isNullOrEmpty()) {
                putString("waterfall", wfData)
            }
        }
        integrations.sendEvent(params, "PSV_AdEvent")
    }

    fun reportImpression(agent: MediationAgent) {
        // Logs the impression on close only if onShown did not already do it, for example when the
        // agent was waiting for payments.
        if (state and 2 != 2) {
            logImpression(
                agent,
                agent.cpm / 1000.0,
                agent.priceAccuracy
            )
        }
    }

    fun onShown(agent: MediationAgent) {
        if (state and 1 == 1) return
        state = state or 1

        val snapshot = AdSnapshot(
            agent,
            agent.cpm / 1000.0,
            agent.priceAccuracy
        )
        val creativeId = snapshot.creativeIdentifier
        if (creativeId != null) {
            agent.log("Shown creative: $creativeId")
        } else {
            agent.log("Shown")
        }

        // When the agent is not waiting for payments, the impression is logged here together with
        // the shown event, and the listener gets code 7. Otherwise only code 5 is sent, and the
        // impression is left for reportImpression.
        val listener = f_2(eventSink)
        if (!agent.isWaitForPayments && state and 2 != 2) {
            state = state or 2
            val priceString = Session.formatForPrice.format(snapshot.cpmValue)
            agent.log("Impression: $priceString")
            Session.trackAdEvent(
                snapshot,
                snapshot.adType.name
            )
            listener.a(7, snapshot)
        } else {
            listener.a(5, snapshot)
        }
    }

    abstract fun onShowFailed(agent: MediationAgent, error: String)

    abstract fun onClosed(agent: MediationAgent)
}
