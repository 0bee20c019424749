/*
 * Defers one call on two captured objects and an int, and the tag c picks the call. Tag 2 reads
 * IAB consent values from shared preferences, sets GDPR and CCPA states on a settings object,
 * persists them and then clears the consent object's b flag. Tags 4 and 9 fan an event out to
 * listeners, tags 7 and 8 forward a player event with its index, and the remaining tags call
 * helpers. Each branch casts e and f to its own types, so the tag must match the objects supplied.
 */
package com.applovin.exoplayer2.d

import app.ads.BannerEventListener
import app.ads.ImpressionDataFactory
import app.dispatch3.AnalyticsCollector
import android.util.Pair
import android.webkit.WebView
import com.fyber.fairbid.ads.FairBidListener
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.adtransparency.interceptors.ironsource.IronSourceInterceptor
import com.fyber.fairbid.mediation.request.MediationRequest
import com.google.android.play.core.assetpacks.u0_2
import com.inmobi.media.j1_2
import com.inmobi.media.w9_2
import app.helpers.ObjectHelpers
import playback.EventSink
import playback.PendingEvent
import player.PeriodTracker
import registry.MediationRegistry
import app.dispatch3.MediaPeriodKey
import util.ListenerEntry
import util.ListenerEvent
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Runs one of several deferred calls, selected by [c], passing the captured objects [e] and [f] and value [d].
 */
class b0_2 : Runnable {

    @JvmField
    val c: Int

    @JvmField
    val d: Int

    @JvmField
    val e: Any?

    @JvmField
    val f: Any?

    constructor(value: Int, target: com.velvovik.internal.consent.a) {
        c = 2
        this.d = value
        this.e = target
        f = null
    }

    constructor(target: Any?, value: Int, extra: Any?, type: Int) {
        this.c = type
        this.e = target
        this.d = value
        this.f = extra
    }

    constructor(target: Any?, extra: Any?, value: Int, type: Int) {
        this.c = type
        this.e = target
        this.f = extra
        this.d = value
    }

    override fun run() {
        when (c) {
            0 -> g_2.a.b(e as g_2.a, f as g_2, d)
            1 -> com.applovin.exoplayer2.l.p_2.b(
                e as CopyOnWriteArraySet<*>,
                d,
                f as com.applovin.exoplayer2.l.p_2.a
            )
            2 -> {
                val consent = e as com.velvovik.internal.consent.a
                ObjectHelpers.consume(f)
                val settings = com.velvovik.internal.services.j_2.d
                val gdprApplies = com.bumptech.glide.d_2.R().getInt("IABTCF_gdprApplies", 5)
                // Stored values 0 and 1 map to false and true. Any other value, including the
                // default 5 returned when the key is absent, leaves the flag null.
                settings.e = when (gdprApplies) {
                    0 -> false
                    1 -> true
                    else -> null
                }
                // Mode 14 skips all settings and persistence but still clears consent.b and calls
                // j_2.g below.
                if (d != 14) {
                    when (d) {
                        // Modes 1, 2 and 4 set fixed states: 1 gives b=1 and c=2, 2 gives b=2 and
                        // c=1, and 4 sets both to 0.
                        1 -> {
                            settings.b = 1
                            settings.c = 2
                        }
                        2 -> {
                            settings.b = 2
                            settings.c = 1
                        }
                        3 -> {
                            // read the state from the IAB TCF and US privacy strings
                            val vendorConsents =
                                com.bumptech.glide.d_2.R().getString("IABTCF_VendorConsents", null)
                            // A missing string gives null and state 0. A string too short to reach
                            // the index gives state 2, because getOrNull returns null, which is
                            // not '1'.
                            val vendorConsent: Boolean? =
                                if (vendorConsents != null) vendorConsents.getOrNull(754) == '1' else null
                            settings.b = when (vendorConsent) {
                                null -> 0
                                true -> 1
                                else -> 2
                            }
                            val usPrivacy = com.bumptech.glide.d_2.R().getString("IABUSPrivacy_String", null)
                            // The third character of the US privacy string sets c: 'Y' gives 1,
                            // 'N' gives 2, and a missing string, a short string or any other
                            // character gives 0.
                            val optOut = usPrivacy?.getOrNull(2)
                            settings.c = when (optOut) {
                                'Y' -> 1
                                'N' -> 2
                                else -> 0
                            }
                        }
                        4 -> {
                            settings.b = 0
                            settings.c = 0
                        }
                        else -> {
                            // Any unlisted mode clears the flag and calls g, then returns without
                            // touching preferences.
                            consent.b = false
                            com.velvovik.internal.services.j_2.g()
                            return
                        }
                    }
                    // Preferences are written only when an application object is present;
                    // otherwise the states live only in settings.
                    val application = (com.velvovik.internal.services.j_2.g
                            as com.velvovik.internal.services.d_2).a
                    if (application != null) {
                        try {
                            val editor = com.google.android.play.core.appupdate.p_2.a0(application).edit()
                            val gdpr = settings.b
                            // Mode 3 always removes both keys, as does a state of 0, so states
                            // read from the IAB strings are not stored here. For example, d = 1
                            // stores privacy_gdpr 1 and privacy_ccpa 2.
                            if (gdpr != 0 && d != 3) {
                                editor.putInt("privacy_gdpr", gdpr)
                            } else {
                                editor.remove("privacy_gdpr")
                            }
                            val ccpa = settings.c
                            if (ccpa != 0 && d != 3) {
                                editor.putInt("privacy_ccpa", ccpa)
                            } else {
                                editor.remove("privacy_ccpa")
                            }
                            editor.apply()
                        } catch (error: Throwable) {
                            // A failure while editing is reported and swallowed, so the flag reset
                            // below still runs.
                            u0_2.z(error, "Edit CAS Prefs failed: ", error)
                        }
                    }
                }
                consent.b = false
                com.velvovik.internal.services.j_2.g()
            }
            3 -> IronSourceInterceptor.a(e as WebView, f as String, d)
            4 -> {
                val request = e as MediationRequest
                val eventListener = f as BannerEventListener
                // A cancelled request delivers no click. Otherwise the request's own banner
                // listener and then the global one each get onClick with d as a string, and a null
                // listener is skipped.
                if (!request.isCancelled()) {
                    val listener = eventListener.adListeners.bannerListener.get() as BannerListener?
                    if (listener != null) {
                        listener.onClick(d.toString())
                    }
                    val sharedListener = eventListener.globalListeners.bannerListener.get() as BannerListener?
                    if (sharedListener != null) {
                        sharedListener.onClick(d.toString())
                    }
                }
            }
            5 -> (e as FairBidListener).mediationFailedToStart(f as String, d)
            6 -> (e as ImpressionDataFactory).dispatchImpression(d, f as ImpressionData)
            7 -> {
                val registry = e as MediationRegistry
                val pair = f as Pair<*, *>
                val analytics = (registry.value as PeriodTracker).analytics
                val index = pair.first as Int
                val key = pair.second as MediaPeriodKey
                (analytics as AnalyticsCollector).handleEvent(index, key, d)
            }
            8 -> {
                val pending = e as PendingEvent
                val sink = f as EventSink
                val index = pending.index
                // prepare runs before each dispatch, and the pending event's index and target go
                // out together with d.
                sink.prepare()
                sink.dispatch(index, pending.target, d)
            }
            9 -> {
                val set = e as CopyOnWriteArraySet<ListenerEntry>
                val event = f as ListenerEvent
                // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners added or removed
                // during invoke do not change this pass. Released entries are skipped, and every
                // other entry is marked pending before it receives the event.
                for (entry in set) {
                    if (!entry.released) {
                        // -1 means no flag to record
                        if (d != -1) {
                            entry.flags.add(d)
                        }
                        entry.pending = true
                        event.invoke(entry.listener)
                    }
                }
            }
            10 -> j1_2.a(e as j1_2, f as w9_2, d)
            else -> com.yandex.mobile.ads.exo.drm.f_2.a.b(
                e as com.yandex.mobile.ads.exo.drm.f_2.a,
                f as com.yandex.mobile.ads.exo.drm.f_2,
                d
            )
        }
    }
}
