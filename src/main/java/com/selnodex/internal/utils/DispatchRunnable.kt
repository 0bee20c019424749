/*
 * Runs one of many small deferred jobs chosen by an integer task id, so one Runnable type can
 * carry unrelated work onto an executor or handler. The constructor stores an untyped payload
 * beside the id, and run() switches on the id, casts the payload to the type that branch expects
 * and calls into it. A payload of the wrong type therefore fails with ClassCastException only when
 * the job runs. Several branches wrap their call in a CrashShield guard, two branches make
 * blocking network reads, and isNewerVersion serves only the version check branch.
 */
package com.selnodex.internal.utils

import android.util.Log
import com.appsflyer.internal.AFa1bSDK
import com.appsflyer.internal.AFc1ySDK
import com.appsflyer.internal.AFf1dSDK
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd
import com.chartboost.sdk.impl.ac_2
import com.chartboost.sdk.impl.ec_2
import com.chartboost.sdk.impl.q8_2
import com.velvovik.internal.integration.f_2
import com.velvovik.internal.integration.zh
import com.velvovik.internal.services.zl
import com.facebook.appevents.FlushReason
import com.facebook.appevents.cloudbridge.m_2
import com.facebook.login.DeviceAuthDialog
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.mediation.adapter.TapjoyAdapter
import com.fyber.fairbid.sdk.mediation.adapter.hyprmx.HyprmxAdapter
import com.google.android.play.core.assetpacks.u0_2
import crashshield.CrashShield
import eventbinding.ClickListenerBinder
import eventbinding.EventRecord
import eventqueue.AppEventQueue
import eventqueue.EventQueueTask
import features.FeatureGate
import features.FeatureQuery
import features.FeatureTask
import privacy.SensitiveViews
import sessiontracking.SessionTracker
import viewindexing.ViewScanner
import viewindexing.ViewTree
import viewutils.RootViewFinder
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

/**
 * Callers must pair each taskId with a payload of the type its branch casts to, because nothing
 * checks the pairing before run().
 */
class DispatchRunnable(
    @JvmField val payload: Any?,
    @JvmField val taskId: Int
) : Runnable {

    /**
     * Work runs on whichever thread executes this Runnable; branches 15 and 17 open network
     * connections, which Android rejects with NetworkOnMainThreadException on the main thread.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                LifecycleManager.a(payload as LifecycleManager)
            }
            1 -> {
                com.applovin.exoplayer2.a.a.b0(payload as com.applovin.exoplayer2.a.a)
            }
            2 -> {
                com.applovin.exoplayer2.m.a.i_2.a(payload as com.applovin.exoplayer2.m.a.i_2)
            }
            3 -> {
                com.applovin.exoplayer2.ui.d_2.a(payload as com.applovin.exoplayer2.ui.d_2)
            }
            4 -> {
                AFa1bSDK.b(payload as AFc1ySDK)
            }
            5 -> {
                AFf1dSDK.a(payload as AFf1dSDK)
            }
            6 -> {
                ac_2.a(payload as ac_2)
            }
            7 -> {
                com.chartboost.sdk.impl.c_2.a(payload as com.chartboost.sdk.impl.c_2)
            }
            8 -> {
                val vb = payload as ec_2

                vb.requestLayout()
            }
            9 -> {
                q8_2.a(payload as q8_2)
            }
            10 -> {
                val s = payload as com.velvovik.adapters.dt.g_2
                // The load is reported as failed, with code 0, only when h() returns true;
                // otherwise this job does nothing.
                if (s.h()) {
                    s.onAdFailedToLoad("Loaded but Impression Data is null", 0)
                }
            }
            11 -> {
                val s = payload as com.velvovik.adapters.mytarget.e_2
                // z is cleared before it is used, so the pending value is consumed once and a
                // repeated run finds null and does nothing.
                val b = s.z
                if (b != null) {
                    s.z = null
                    val banner = b.banner
                    if (banner == null) {
                        s.onAdFailedToLoad("Ad content is lost", 0)
                    } else {
                        val c = com.velvovik.adapters.mytarget.d_2(b, banner, s.context)
                        val container = c.d(s, s.size)
                        // B takes the built container even when it is null, while A is set only
                        // when a container exists.
                        s.B = container
                        if (container != null) {
                            s.A = c
                        }
                    }
                }
            }
            12 -> {
                val s = payload as com.velvovik.adapters.pangle.e_2
                // The safe cast leaves y unchanged when x is null or of another type.
                val c = s.x as? PAGNativeAd
                if (c != null) {
                    s.y = com.velvovik.adapters.pangle.d_2(c, s).d(s, s.size)
                }
            }
            13 -> {
                val s = payload as com.velvovik.internal.content.b_2
                // Acts only when the payload equals the static h; any other instance is ignored.
                if (s == com.velvovik.internal.content.b_2.h) {
                    com.velvovik.internal.content.b_2.i = null
                    Log.e(
                        "CAS.AI", "Restart launcher activity so impression failed"
                    )
                    // d is captured before k() and g(0, null) run, and that captured value is what
                    // j receives.
                    val c = s.d
                    s.k()
                    s.g(0, null)
                    s.j(c)
                }
            }
            14 -> {
                val vb = payload as com.velvovik.internal.impl.b_2
                vb.isSelected = true
            }
            15 -> {
                val result = payload as com.velvovik.internal.integration.h_2
                // The check's text starts as the bundled version, and an outdated result extends
                // it, for example "3.3.2" becomes "3.3.2 < 3.4.0".
                val check = com.velvovik.internal.integration.g_2("3.3.2")
                var conn: HttpURLConnection? = null
                // Compares the bundled SDK version with the latest published release
                try {
                    conn = URL(
                        "https://api.github.com/repos/velvovik/CAS-Android/releases/latest"
                    ).openConnection() as HttpURLConnection
                    // Each timeout is 15 seconds, so a stalled connect or read ends in the catch
                    // path instead of blocking forever.
                    conn.connectTimeout = 15000
                    conn.readTimeout = 15000
                    val response = conn.inputStream.use {
                        InputStreamReader(it, Charsets.UTF_8).readText()
                    }
                    // The test is index > 0 because a JSON body begins with '{', so the marker
                    // cannot sit at offset 0; when it is absent nothing is set and the success
                    // path below still posts code 0.
                    var index = response.indexOf("tag_name\":\"")
                    if (index > 0) {
                        // 11 is the length of the marker tag_name":", so index moves to the first
                        // character of the version, and the substring ends before the next quote,
                        // giving 3.4.0 from "tag_name":"3.4.0".
                        index += 11
                        val release = response.substring(
                            index, response.indexOf("\"", index + 1)
                        )
                        if (isNewerVersion(release, check.a)) {
                            check.a = check.a + " < " + release
                            check.b =
                                "CAS version is out of date and you are missing out on a lot of revenue opportunities!"
                            check.a(zh.WARNING)
                        } else {
                            check.a(zh.DONE)
                        }
                    }
                } catch (e2: Throwable) {
                    try {
                        check.b = "Failed to check the latest version."
                        check.a(zh.WARNING)
                    } catch (e3: Throwable) {
                        com.velvovik.sdk.base.a.c(f_2(check, result, 2))
                        conn?.disconnect()
                        throw e3
                    }
                    com.velvovik.sdk.base.a.c(f_2(check, result, 1))
                    conn?.disconnect()
                    return
                }
                // Reached only when the try block finished without throwing.
                com.velvovik.sdk.base.a.c(f_2(check, result, 0))
                conn?.disconnect()
            }
            16 -> {
                val c = payload as com.velvovik.internal.services.c_2
                // The deadline update applies only if the static i is non-null; it becomes the
                // current time plus 10 seconds.
                c.c = true
                com.velvovik.internal.services.j_2.i?.d =
                    System.currentTimeMillis() + 10000L
            }
            17 -> {
                val s = payload as zl
                try {
                    // The whole body is read as UTF-8 and trimmed so the trailing newline does not
                    // spoil the checks below.
                    val urlResponse = URL("https://icanhazip.com/").openStream().use { it.readBytes() }.toString(
                        Charsets.UTF_8
                    ).trim()
                    when {
                        urlResponse.contains(':') -> s.h = urlResponse
                        Regex("^([0-9]+?\\.){3}([0-9]+)$").matches(urlResponse) -> s.g = urlResponse
                        else -> Log.w("CAS.AI", "Invalid ip: '$urlResponse'")
                    }
                } catch (e2: Throwable) {
                    u0_2.z(e2, "Call public API to find global IP: ", e2)
                }
            }
            18 -> {
                val s = payload as FlushReason
                // Skipped while the class is disabled after an earlier crash
                if (!CrashShield.isBlocked(AppEventQueue::class.java)) {
                    try {
                        AppEventQueue.flush(s)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(AppEventQueue::class.java, e)
                    }
                }
            }
            19 -> {
                m_2.a(payload as EventRecord)
            }
            20 -> {
                val sessionTracker = payload as SessionTracker
                // Same guard as the flush branch: skipped while blocked, and throwables are
                // reported against SessionTracker.
                if (!CrashShield.isBlocked(SessionTracker::class.java)) {
                    try {
                        sessionTracker.refresh()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(SessionTracker::class.java, e)
                    }
                }
            }
            21 -> {
                val s = payload as ViewScanner
                if (!CrashShield.isBlocked(ViewScanner::class.java)) {
                    try {
                        // The inner catch drops every Exception silently, so only Throwables that
                        // are not Exceptions, such as Errors, reach CrashShield.
                        try {
                            val decorView = RootViewFinder.find(s.activityReference.get())
                            val activity = s.activityReference.get()
                            // Either weak reference read may be null once the activity is
                            // collected, and then no views are scanned.
                            if (decorView != null && activity != null) {
                                for (view in ViewTree.getClickableViews(decorView)) {
                                    // Sensitive views are skipped before their text is read, so
                                    // they never get a listener.
                                    if (SensitiveViews.isSensitive(view)) {
                                        continue
                                    }
                                    val s2 = ViewTree.getText(view)
                                    // Only text of 1 to 300 characters qualifies; an empty label
                                    // or one of 301 characters gets no listener.
                                    if (s2.length > 0 && s2.length <= 300) {
                                        ClickListenerBinder.attach(view, decorView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e3: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ViewScanner::class.java, e)
                    }
                }
            }
            22 -> {
                FeatureTask.execute(payload as FeatureTask)
            }
            23 -> {
                val s = payload as FeatureQuery
                val enabled = FeatureGate.isEnabled(s.feature)
                // The callback runs synchronously on the thread executing this job.
                s.callback.onResult(enabled)
            }
            24 -> {
                // Nothing is left to do here beyond the type check
                payload as EventQueueTask
            }
            25 -> {
                val vb = payload as DeviceAuthDialog
                vb.i()
            }
            26 -> {
                val context = payload as com.facebook.login.widget.h_2
                // Same guard pattern, keyed on the widget class itself.
                if (!CrashShield.isBlocked(com.facebook.login.widget.h_2::class.java)) {
                    try {
                        context.a()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(com.facebook.login.widget.h_2::class.java, e)
                    }
                }
            }
            27 -> {
                NetworkAdapter.m(payload as NetworkAdapter)
            }
            28 -> {
                TapjoyAdapter.e_2.a(payload as TapjoyAdapter.e_2)
            }
            else -> {
                // Every id not listed above, including negative ids and ids above 28, lands here.
                HyprmxAdapter.a(payload as HyprmxAdapter)
            }
        }
    }

    /**
     * Compares dotted versions part by part, padding the shorter with "0"; parts that both parse
     * as integers compare numerically, others as strings. "3.10" against "3.3.2" returns true
     * since 10 beats 3, while "3.3" against "3.3.0" and equal versions return false.
     */
    private fun isNewerVersion(release: String, current: String): Boolean {
        val r = release.split('.')
        val c = current.split('.')
        for (i in 0 until maxOf(r.size, c.size)) {
            val rp = r.getOrElse(i) { "0" }
            val cp = c.getOrElse(i) { "0" }
            val rn = rp.toIntOrNull()
            val cn = cp.toIntOrNull()
            val cmp = if (rn != null && cn != null) rn.compareTo(cn) else rp.compareTo(cp)
            if (cmp != 0) return cmp > 0
        }
        return false
    }
}
