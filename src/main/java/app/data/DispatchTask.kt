/*
 * Bundles many unrelated deferred jobs into one Runnable whose integer kind chooses, in run, how
 * the three untyped slots first, second and third are cast and used. The slots are fixed at
 * construction and only kind can change. Some kinds chain: kind 2 posts a kind 1 task to a
 * Handler, and kind 11 sends an HTTP request and then hands a.e a new kind 11 task holding the
 * response, which delivers it to the callback. Any kind without its own branch opens a transport
 * socket through startTransport.
 */
package app.data

import adattach.ViewAttacher
import adholder.AdViewHolder
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.y_2
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.b2_2
import androidx.fragment.app.g1_2
import androidx.fragment.app.m_2
import androidx.work.impl.WorkDatabase
import balancer.SubchannelPicker
import com.google.ads.mediation.inmobi.InMobiUnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.play.core.assetpacks.bh
import com.google.android.play.core.assetpacks.h0_2
import com.google.android.play.core.assetpacks.r1_2
import com.google.common.util.concurrent.z_2
import com.my.target.nativeads.MediationHelper
import com.yandex.div2.be_2
import grpcattrs.TransportAttributes
import http2.FrameReader
import io.grpc.ChannelLogger.ChannelLogLevel
import io.grpc.ConnectivityState
import io.grpc.SecurityLevel
import io.grpc.StatusException
import io.grpc.internal.n1_2
import io.grpc.internal.s0_2
import io.grpc.internal.x2_2
import io.grpc.k1_2
import io.grpc.m1_2
import io.grpc.okhttp.internal.framed.ErrorCode
import io.grpc.okhttp.o_2
import io.grpc.okhttp.p_2
import io.grpc.okhttp.q_2
import io.grpc.okhttp.v_2
import io.grpc.z0_2
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import javax.net.ssl.SSLSession
import mytarget.NativeAdBinder
import network.Request
import network.Response
import okhttp3.m0_2
import scheduling.ConstraintScheduler
import streams.StreamListener
import workers.ExecutionListener
import workers.WorkLauncher
import workers.WorkRunner

class DispatchTask : Runnable {
    /**
     * Selects the branch in run and toString; values 0 to 21 have branches and every other value
     * runs startTransport.
     */
    var kind: Int
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(kind: Int, third: Any?, first: Any?, second: Any?) {
        // This constructor takes third before first and second, unlike the one below, so callers
        // must match this order; kind 2 relies on it when it builds its follow-up task.
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Stores the slots in their natural order with kind last.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Defaults openRtb to false and leaves the response empty, so run will send the request rather
     * than deliver a result.
     */
    constructor(
        request: m0_2?,
        callback: com.velvovik.internal.services.e_2?,
        openRtb: Boolean = false,
    ) : this(request, callback, openRtb, null)

    /**
     * Builds a kind 11 task: with a null response, run executes request and reports to callback;
     * with a response, run only passes that response to callback. A non-null request gets charset
     * and language pairs through c, and two more pairs when openRtb is true.
     */
    constructor(
        request: m0_2?,
        callback: com.velvovik.internal.services.e_2?,
        openRtb: Boolean,
        response: com.velvovik.internal.services.f_2?,
    ) {
        kind = 11
        first = request
        second = callback
        third = response
        if (request != null) {
            request.c("Accept-Charset", "UTF-8")
            request.c("Accept-Language", "en-US")
            if (openRtb) {
                request.c("x-openrtb-version", "2.5")
                request.c("User-Agent", "CAS/3.3.2")
            }
        }
    }

    // Runs the request on the background executor; a failure to schedule is reported to the callback right away.
    fun enqueue() {
        try {
            // A null request makes enqueue do nothing, so the callback is never called.
            if (first as m0_2? != null) {
                com.velvovik.sdk.base.a.c.execute(this)
            }
        } catch (e: Throwable) {
            // If execute throws, a kind 11 task carrying an f_2 with code 0 and the throwable runs
            // at once on the calling thread, so the callback receives the failure as its result.
            DispatchTask(
                null,
                second as com.velvovik.internal.services.e_2?,
                false,
                com.velvovik.internal.services.f_2(0, null, null, e),
            ).run()
        }
    }

    // Opens the socket (plain or TLS) of the transport and installs its frame reader in every case.
    private fun startTransport() {
        // first is a latch that must be counted down before the socket is opened; an interrupt
        // restores the thread's flag and the method goes on without waiting further.
        try {
            (first as CountDownLatch).await()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        // source begins as a buffer over a fresh o_2 so the finally block always has a reader to
        // install, even when no socket is made.
        var source = kotlinx.coroutines.flow.i_2.f(o_2())
        val transport = third as q_2
        var session: SSLSession? = null
        try {
            var socket: Socket
            // With no Q the socket goes straight to a_4's address and port; otherwise Q must hold
            // an InetSocketAddress and q_2.h builds the socket through it.
            if (transport.Q == null) {
                socket = transport.A.createSocket(transport.a_4.address, transport.a_4.port)
            } else {
                if (transport.Q.c !is InetSocketAddress) {
                    val status = k1_2.l.h(
                        "Unsupported SocketAddress implementation " + transport.Q.c.javaClass.toString()
                    )
                    throw StatusException(status)
                }
                socket = q_2.h(
                    transport,
                    transport.Q.d,
                    transport.Q.c as InetSocketAddress,
                    transport.Q.e,
                    transport.Q.f,
                )
            }
            // A non-null B means TLS: the plain socket is wrapped, and the host comes from the
            // authority's parsed URI, falling back to the raw authority when the URI has no host.
            if (transport.B != null) {
                val authority = transport.b
                val uri = n1_2.a(authority)
                val sslSocket = v_2.a(
                    transport.B,
                    transport.C,
                    socket,
                    uri.host ?: authority,
                    transport.l(),
                    transport.F,
                )
                socket = sslSocket
                session = sslSocket.session
            } else {
                session = null
            }
            socket.tcpNoDelay = true
            // From here the reader uses the socket's stream, and second receives the socket's sink
            // together with the socket itself.
            source = kotlinx.coroutines.flow.i_2.f(kotlinx.coroutines.flow.i_2.C(socket))
            (second as io.grpc.okhttp.c_2).a(kotlinx.coroutines.flow.i_2.z(socket), socket)
            // Attributes are rebuilt from the existing u_3 with both addresses, the session and a
            // security level: NONE for a plain socket, PRIVACY_AND_INTEGRITY when a TLS session
            // exists.
            val attributes = io.grpc.a(transport.u_3)
            attributes.c(TransportAttributes.REMOTE_ADDRESS, socket.remoteSocketAddress)
            attributes.c(TransportAttributes.LOCAL_ADDRESS, socket.localSocketAddress)
            attributes.c(TransportAttributes.SSL_SESSION, session)
            attributes.c(
                com.bumptech.glide.e_2.a,
                if (session == null) SecurityLevel.NONE else SecurityLevel.PRIVACY_AND_INTEGRITY,
            )
            transport.u_3 = attributes.a()
        } catch (e: StatusException) {
            // A status error ends the transport through t with INTERNAL_ERROR and the status held
            // by the exception, and the method returns.
            transport.t(0, ErrorCode.INTERNAL_ERROR, e.c)
            return
        } catch (e: Exception) {
            // Any other exception is passed to q and the method returns.
            transport.q(e)
            return
        } finally {
            // This runs before either early return, so transport.t is set in every case; after a
            // failure the reader wraps the initial o_2 source.
            transport.t = p_2(transport, FrameReader(source))
        }
        // Done while holding transport.k, and only when TLS produced a session.
        synchronized(transport.k) {
            if (session != null) {
                g1_2(session)
            }
        }
    }

    /**
     * Each branch casts the slots to the types its constructor call supplied, so a mismatch fails
     * with ClassCastException here rather than at construction.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The typeface is passed on only when callback.d is set.
                val callback = first as y_2
                val typefaceData = second as Typeface
                val target = callback.d as io.grpc.f_2?
                if (target != null) {
                    target.j(typefaceData)
                }
            }

            // Hands second to the consumer in first; kind 2 builds this task so that second is its
            // Callable's result.
            1 -> {
                (first as androidx.core.util.a<Any?>).accept(second)
            }

            2 -> {
                // A Callable that throws yields null, and null is still delivered. The follow-up
                // uses the kind-first constructor, so its first is this task's second (the
                // consumer) and its second is the result; posting makes accept run on the
                // Handler's thread.
                val result = try {
                    (first as Callable<*>).call()
                } catch (e: Exception) {
                    null
                }
                (third as Handler).post(DispatchTask(1, this, second, result))
            }

            3 -> {
                val operations = first as MutableList<b2_2>
                val operation = second as b2_2
                // contains then remove takes out one occurrence, so m_2.j runs at most once per
                // run and not at all when the operation was already removed.
                if (operations.contains(operation)) {
                    operations.remove(operation)
                    m_2.j(operation)
                }
            }

            4 -> {
                (first as androidx.fragment.app.l_2).a()
                // Logs only when FragmentManager logging at level 2 is enabled.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + (second as b2_2) + "has completed")
                }
            }

            5 -> {
                // The listener is called once in every case; success keeps its starting value true
                // when get throws InterruptedException or ExecutionException.
                var success = true
                try {
                    success = (third as z_2<*>).get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                (first as ExecutionListener).onExecuted(second as String, success)
            }

            6 -> {
                val future = first as z_2<*>
                val runner = third as WorkRunner
                val future3 = second as androidx.work.impl.utils.futures.i_2<Any?>
                try {
                    // get blocks until first completes; a throw from it, from startWork or from
                    // anything between is sent to future3 through i instead of starting work.
                    future.get()
                    val p = androidx.work.p_2.u()
                    p.s(WorkRunner.TAG, String.format("Starting work for %s", runner.workSpec.workerClassName))
                    runner.workFuture = runner.worker.startWork()
                    // future3 then follows the worker's own future.
                    future3.j(runner.workFuture)
                } catch (throwable: Throwable) {
                    future3.i(throwable)
                }
            }

            7 -> {
                val future4 = first as androidx.work.impl.utils.futures.i_2<*>
                val runner = third as WorkRunner
                val workDescription = second as String
                try {
                    // Only a non-null result is stored in runner.result; null is logged as a
                    // failure and leaves the field unchanged.
                    val result = future4.get() as androidx.work.o_2?
                    if (result == null) {
                        var p2 = androidx.work.p_2.u()
                        p2.t(WorkRunner.TAG, String.format("%s returned a null result. Treating it as a failure.", runner.workSpec.workerClassName))
                    } else {
                        var p3 = androidx.work.p_2.u()
                        p3.s(WorkRunner.TAG, String.format("%s returned a %s result.", runner.workSpec.workerClassName, result))
                        runner.result = result
                    }
                } catch (e: CancellationException) {
                    var p4 = androidx.work.p_2.u()
                    p4.w(WorkRunner.TAG, String.format("%s was cancelled", workDescription), e)
                } catch (e: InterruptedException) {
                    var p5 = androidx.work.p_2.u()
                    p5.t(WorkRunner.TAG, String.format("%s failed because it threw an exception/error", workDescription), e)
                } catch (e: ExecutionException) {
                    var p6 = androidx.work.p_2.u()
                    p6.t(WorkRunner.TAG, String.format("%s failed because it threw an exception/error", workDescription), e)
                } finally {
                    // onWorkFinished runs after every outcome, including the logged cancellation
                    // and failures.
                    runner.onWorkFinished()
                }
            }

            8 -> {
                val db = first as WorkDatabase
                val id = second as String
                val schedulerEnv = third as ConstraintScheduler
                // Only specs that exist and have constraints are tracked; others are dropped
                // without a log.
                val workSpec = db.n().i(id)
                if (workSpec != null && workSpec.hasConstraints()) {
                    // The map, the list and the tracker are updated together under lock, and the
                    // tracker receives the whole list each time, not just the new spec.
                    synchronized(schedulerEnv.lock) {
                        schedulerEnv.trackedSpecsById[id] = workSpec
                        schedulerEnv.trackedSpecs.add(workSpec)
                        schedulerEnv.constraintTracker.replace(schedulerEnv.trackedSpecs)
                    }
                }
            }

            // startWork takes third before second here.
            9 -> {
                (first as WorkLauncher).processor.startWork(third as com.fyber.a, second as String)
            }

            // A canceled request is finished without delivery, and the optional runnable is then
            // skipped.
            10 -> {
                val p7 = first as Request<Any?>
                val p8 = second as Response<Any?>
                // Optional runnable to run after delivery
                val runnable = third as Runnable?

                if (p7.isCanceled) {
                    p7.finish("canceled-at-delivery")
                } else {
                    val error = p8.error
                    // A non-null error wins over the result.
                    if (error == null) {
                        p7.deliverResponse(p8.result)
                    } else {
                        p7.deliverError(error)
                    }

                    // An intermediate response keeps the request open with a marker; otherwise the
                    // request is finished as done, before the runnable runs.
                    if (p8.intermediate) {
                        p7.addMarker("intermediate-response")
                    } else {
                        p7.finish("done")
                    }

                    runnable?.run()
                }
            }

            11 -> {
                // A non-null response means this is the delivery step; a null callback drops it.
                val result = third as com.velvovik.internal.services.f_2?
                val callback = second as com.velvovik.internal.services.e_2?
                if (result != null) {
                    callback?.c(result)
                } else {
                    // With neither a response nor a builder the task does nothing.
                    val builder = first as m0_2?
                    if (builder != null) {
                        var request = builder.b()
                        // Requests with a body are sent as JSON
                        if (request.d != null) {
                            val jsonBuilder = m0_2(request)
                            jsonBuilder.c("Content-Type", "application/json; charset=utf-8")
                            jsonBuilder.c("Accept", "application/json")
                            request = jsonBuilder.b()
                        }
                        val call = com.velvovik.internal.services.j_2.f.a(request)
                        // code starts at 0 and is set once the response arrives, so a failure
                        // before that reports 0 and a later failure, such as while reading the
                        // body, reports the real status.
                        var code = 0
                        val response = runCatching {
                            // use closes the response once the body has been read or reading has
                            // failed.
                            call.e().use { httpResponse ->
                                code = httpResponse.f
                                val headers = httpResponse.h.e().d()
                                // 204 and 304 get an empty array instead of a read body; other
                                // codes read the body bytes, or null when there is no body. For
                                // example 200 with a body gives its bytes, while 304 gives a
                                // zero-length array.
                                if (code != 204 && code != 304) {
                                    com.velvovik.internal.services.f_2(code, headers, httpResponse.i?.bytes())
                                } else {
                                    com.velvovik.internal.services.f_2(code, headers, ByteArray(0))
                                }
                            }
                        }.getOrElse {
                            com.velvovik.internal.services.f_2(code, null, null, it)
                        }
                        // Delivery goes through a.e as a new kind 11 task with the response set,
                        // which takes the first branch above.
                        com.velvovik.sdk.base.a.e(
                            DispatchTask(null, callback, false, response)
                        )
                    }
                }
            }

            12 -> {
                val mappedView = (third as InMobiUnifiedNativeAdMapper).c
                val context = first as Context
                val layoutView = second as RelativeLayout
                // The primary view is sized to the layout's current width.
                val primaryView = mappedView.getPrimaryViewOfWidth(context, null, layoutView, layoutView.width)
                if (primaryView != null) {
                    layoutView.addView(primaryView)
                    // The aspect ratio is set only when the height is positive, which also avoids
                    // dividing by zero; a 300 by 250 view gives 1.2.
                    if (primaryView.layoutParams.height > 0) {
                        (third as InMobiUnifiedNativeAdMapper).setMediaContentAspectRatio(primaryView.layoutParams.width.toFloat() / primaryView.layoutParams.height.toFloat())
                    }
                }
            }

            13 -> {
                val clickableViews = first as ArrayList<View>
                val registration = third as NativeAdBinder
                val mediaView = registration.mediaAdView
                // index stays -1 when the first media view in the list does not hold mediaAdView
                // as a direct child, and the list is then left as is.
                var index = -1
                // Only the first media view of the list is checked for the ad's media view
                for (i in clickableViews.indices) {
                    val view = clickableViews[i]
                    if (view !is MediaView && view !is com.google.android.gms.ads.formats.MediaView) {
                        continue
                    }
                    val group: ViewGroup = view as FrameLayout
                    for (child in 0 until group.childCount) {
                        if (group.getChildAt(child) == mediaView) {
                            index = i
                            break
                        }
                    }
                    break
                }
                // The wrapper entry is replaced by the media view itself, moved to the end:
                // [title, wrapper, icon] becomes [title, icon, mediaAdView].
                if (index >= 0) {
                    clickableViews.removeAt(index)
                    clickableViews.add(registration.mediaAdView)
                }
                // Registers the ad with second as the container view, the adjusted list and the
                // media view.
                MediationHelper.registerView(registration.nativeAd, second as View, clickableViews, registration.mediaAdView)
            }

            14 -> {
                if (second as View? != null) {
                    third as AdViewHolder
                }
            }

            15 -> {
                (third as ViewAttacher).attach(first as View, second as FrameLayout)
            }

            16 -> {
                val manager = first as com.google.android.play.core.assetpacks.n
                val extras = second as Bundle
                val callback = third as bh
                val helper = manager.g
                // Only when helper.a returns true for the h0_2 built from extras is a task posted
                // on manager.o and the follow-up a() call made.
                if (helper.a(h0_2(helper, extras, 1)) as Boolean) {
                    manager.o.post(androidx.appcompat.widget.j_2(manager, callback, 15))
                    ((manager.i as com.google.android.play.core.internal.v_2).a() as r1_2).a()
                }
            }

            17 -> {
                val divView = third as com.yandex.div.core.view2.k_2
                val div = second as be_2
                (first as com.yandex.div.core.tooltip.f_2).c(divView, div.e)
            }

            // Runs first on the executor in third; toString describes this kind by second, not
            // first.
            18 -> {
                (third as io.grpc.n1_2).execute(first as m1_2)
            }

            19 -> {
                (third as io.grpc.internal.t0_2).l.q(first as StreamListener, second as z0_2)
            }

            // Passes second and then first to onClosed, in that order.
            20 -> {
                val listener = (third as s0_2).d
                val status = first as k1_2
                listener.onClosed(second as z0_2, status)
            }

            21 -> {
                val lite = third as x2_2
                val channel = lite.e
                // Updates from a lite that is no longer channel.w are ignored, so a stale lite
                // cannot install its picker.
                if (lite === channel.w) {
                    val picker = first as SubchannelPicker
                    channel.x = picker
                    channel.D.i(picker)
                    val state = second as ConnectivityState
                    // SHUTDOWN still installs the picker but is neither logged nor passed to r.b.
                    if (state != ConnectivityState.SHUTDOWN) {
                        val channelLogger = lite.e.M
                        channelLogger.h(
                            ChannelLogLevel.INFO,
                            "Entering {0} state with picker: {1}",
                            state,
                            picker,
                        )
                        lite.e.r.b(state)
                    }
                }
            }

            else -> {
                // Every kind without a branch above opens the transport.
                startTransport()
            }
        }
    }

    /**
     * Kind 18 appends a note to second's own text; other kinds use the default text.
     */
    override fun toString(): String {
        return when (kind) {
            18 -> (second as Runnable).toString() + "(scheduled in SynchronizationContext)"
            else -> super.toString()
        }
    }
}
