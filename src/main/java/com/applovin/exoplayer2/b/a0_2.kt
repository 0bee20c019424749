/*
 * Defers one call on a captured object and a boolean until something runs it as a Runnable, and
 * the integer tag c, fixed at construction, picks which call. Each branch of run casts e to the
 * type that branch expects, so a tag paired with an object of another type fails with a
 * ClassCastException when run, not when built. Most branches pass the pair to a static helper,
 * while tag 5 updates a player's enabled flag and tag 6 animates a view directly.
 */
package com.applovin.exoplayer2.b

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import com.chartboost.sdk.ads.Banner
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.fyber.fairbid.mediation.MediationManager
import com.inmobi.media.f2_2
import com.inmobi.media.y7_2
import com.yandex.mobile.ads.impl.fj1
import com.yandex.mobile.ads.impl.pc_2
import player.FlagEvent
import player.PlayerController
import registry.MediationRegistry
import util.Platform

/**
 * Runs one of several deferred calls, selected by [c], passing the captured target [e] and flag [d].
 */
class a0_2 : Runnable {

    @JvmField
    val c: Int

    @JvmField
    val e: Any?

    @JvmField
    val d: Boolean

    /**
     * Both constructors store the same three values and differ only in parameter order, so callers
     * can use either signature.
     */
    constructor(target: Any?, flag: Boolean, type: Int) {
        this.c = type
        this.e = target
        this.d = flag
    }

    constructor(flag: Boolean, target: Any?, type: Int) {
        this.c = type
        this.d = flag
        this.e = target
    }

    override fun run() {
        when (c) {
            0 -> g_2.a.a(e as g_2.a, d)
            1 -> Banner.a(d, e as Banner)
            2 -> Interstitial.a(d, e as Interstitial)
            3 -> Rewarded.a(d, e as Rewarded)
            4 -> MediationManager.a(e as MediationManager, d)
            5 -> {
                val controller = (e as MediationRegistry).value as PlayerController
                val apiLevel = Platform.apiLevel
                val core = controller.core
                // Listeners are notified only on a real change, so setting the same value twice
                // sends no event.
                if (core.enabled != d) {
                    core.enabled = d
                    val event = FlagEvent(d, 1)
                    // 23 identifies the flag-changed event for the listeners
                    core.listeners.sendEvent(23, event)
                }
            }
            6 -> {
                val view = e as View
                // grows the view in from its left or right bottom corner
                val animation: Animation = ScaleAnimation(
                    0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, if (d) 1.0f else 0.0f,
                    Animation.RELATIVE_TO_SELF, 1.0f
                )
                // With a tension of 1.0, the scale briefly passes full size before settling, over
                // 600 ms.
                animation.interpolator = OvershootInterpolator(1.0f)
                animation.duration = 600L
                view.startAnimation(animation)
                view.visibility = View.VISIBLE
            }
            7 -> f2_2.c(e as String, d)
            8 -> y7_2.B(e as y7_2, d)
            9 -> fj1.d(e as ViewGroup, d)
            else -> pc_2.a.e(e as pc_2.a, d)
        }
    }
}
