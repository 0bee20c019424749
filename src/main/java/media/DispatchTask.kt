/*
 * Runs one deferred call chosen by an integer opcode, casting its three untyped arguments to the
 * types that opcode expects. Most opcodes from 7 to 28 pass the three arguments unchanged to one
 * static call each. The lower opcodes do their work inline: they report decoder format changes to
 * the player's analytics collector, write bytes to a stream, update a stream session's track
 * registry, and relay downstream-format and DRM-error callbacks to listeners. Whoever builds a
 * task must pair the opcode with arguments of matching types and order, because every branch casts
 * without checking.
 */
package media

import analytics.AnalyticsEventCollector
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import audioevents.AudioEventDispatcher
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.dalnolor.haby.android.presentation.extension.TouchHoldListener
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.ironsource.adapters.pangle.PangleAdapter
import com.my.target.nativeads.banners.NativeBanner
import com.my.target.nativeads.banners.NativePromoBanner
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.inmobi.media.ac_2
import com.inmobi.media.bc_2
import com.inmobi.media.d2_2
import com.inmobi.media.f2_2
import com.inmobi.media.i7_2
import com.inmobi.media.n5_2
import com.inmobi.media.pb_2
import com.inmobi.media.q7_2
import com.inmobi.media.v1
import com.inmobi.media.w9_2
import com.my.target.f6_2
import com.my.target.f9_2
import com.my.target.g2_2
import com.my.target.o2_2
import com.my.target.s6_2
import com.my.target.w5_2
import com.my.target.z4_2
import com.yandex.div2.s1_2
import decoder.DecoderReuseResult
import drmevents.DrmEventDispatcher
import drmevents.DrmEventListener
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import mediautil.DeviceInfo
import org.json.JSONObject
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import playback.MediaFormat
import playback.PlayerComponentListener
import sourceevents.MediaLoadInfo
import sourceevents.SourceEventDispatcher
import sourceevents.SourceEventListener
import stream.StreamRequest
import stream.StreamResponse
import stream.StreamSession
import stream.StreamWriter
import videoevents.VideoEventDispatcher

/**
 * A [Runnable] that performs one of several deferred calls, chosen by [opcode], with up to three arguments.
 */
class DispatchTask(@JvmField val opcode: Int, @JvmField val arg1: Any?, @JvmField val arg2: Any?, @JvmField val arg3: Any?) : Runnable {

    /**
     * A wrong argument type for the opcode throws here rather than being skipped, and so does a
     * null cast to a non-null type.
     */
    override fun run() {
        // There is no branch for 3, so 3 and any opcode below 0 or above 28 fall to the else
        // branch, which casts arg2 to NativePromoBanner.
        when(opcode) {
            // Opcode 28 and the else branch call w5_2.a the same way, differing only in the banner
            // type expected in arg2.
            28 -> w5_2.a(arg1 as String, arg2 as NativeBanner, arg3 as Context)
            27 -> s6_2.a(arg1 as s6_2, arg2 as f6_2, arg3 as Context)
            26 -> { o2_2.e(arg1 as o2_2, arg2 as z4_2, arg3 as Context) }
            25 -> { com.my.target.l_2.c(arg1 as com.my.target.l_2, arg2 as com.my.target.o_2, arg3 as String) }
            24 -> { com.my.target.l_2.a(arg1 as com.my.target.l_2, arg2 as z4_2, arg3 as Context) }
            23 -> { g2_2.e(arg1 as g2_2, arg2 as z4_2, arg3 as Context) }
            22 -> { f9_2.b(arg1 as f9_2, arg2 as String, arg3 as Context) }
            21 -> PangleAdapter.i(arg1 as String, arg2 as PAGInterstitialRequest, arg3 as com.ironsource.adapters.pangle.b_2)
            20 -> PangleAdapter.d(arg1 as String, arg2 as PAGRewardedRequest, arg3 as com.ironsource.adapters.pangle.c_2)
            19 -> PangleAdapter.f(arg1 as Context, arg2 as PAGConfig, arg3 as PangleAdapter)
            18 -> PangleAdapter.g(arg1 as String, arg2 as PAGBannerRequest, arg3 as com.ironsource.adapters.pangle.a)
            17 -> { v1.a(arg1 as View, arg2 as Canvas, arg3 as CountDownLatch) }
            16 -> pb_2.b(arg1 as InMobiUnifiedIdInterface, arg2 as JSONObject, arg3 as Error)
            15 -> { n5_2.a(arg1 as n5_2, arg2 as w9_2, arg3 as Context) }
            14 -> { i7_2.a(arg1 as i7_2, arg2 as q7_2, arg3 as ViewGroup) }
            13 -> f2_2.b_2.a(arg1 as d2_2, arg2 as Handler, arg3 as f2_2.b_2)
            12 -> ac_2.b(arg1 as com.inmobi.media.d_2, arg2 as AdConfig, arg3 as bc_2)
            11 -> com.inmobi.ads.controllers.e_2.x(arg1 as com.inmobi.ads.controllers.a, arg2 as com.inmobi.ads.controllers.e_2, arg3 as InMobiAdRequestStatus)
            10 -> com.inmobi.ads.controllers.a.a(arg1 as com.inmobi.ads.controllers.a, arg2 as Function0<*>, arg3 as Function1<*, *>)
            // arg1 is called with the view first, and only after it returns is the hold listener
            // marked handled; if the callback throws, the flag stays unset.
            9 -> {
                (arg1 as (View) -> Unit)(arg2 as View)
                (arg3 as TouchHoldListener).longPressHandled = true
            }
            8 -> ConfigGetParameterHandler.a(arg1 as BiConsumer<*, *>, arg2 as String, arg3 as ConfigContainer)
            7 -> { Utils.e(arg1 as Callable<*>, arg2 as Executor, arg3 as TaskCompletionSource<*>) }
            // Video format change: the format is stored on the player before the event is built,
            // then event id 1017 is sent with trailing argument 1.
            6 -> {
                val dispatcher = arg1 as VideoEventDispatcher
                val format = arg2 as MediaFormat
                val reuseResult = arg3 as DecoderReuseResult
                val sdkInt = DeviceInfo.sdkInt
                val player = (dispatcher.listener as PlayerComponentListener).player
                player.videoFormat = format
                val collector = player.analyticsCollector as AnalyticsEventCollector
                val eventTime = collector.createReadingEventTime()
                collector.sendEvent(eventTime, 1017, s1_2(eventTime, format, reuseResult, 1))
            }
            // Only the write sits inside the try, so the casts above still throw on wrong
            // arguments; this branch never flushes or closes the stream.
            5 -> {
                val writer = arg1 as StreamWriter
                val data = arg2 as ByteArray
                try {
                    writer.output.write(data)
                } catch (e: Exception) {
                    // Write failures are ignored.
                }
            }
            // arg2 becomes the session id before the track is examined, so it is set even when the
            // response carries no track.
            4 -> {
                val request = arg1 as StreamRequest
                val response = arg3 as StreamResponse
                val session = request.host.callback as StreamSession
                session.sessionId = arg2 as String
                val track = response.track()
                val controller = session.controller
                // Only a non-null track is stored under the response's index and sets
                // tracksChanged; refresh runs in both cases.
                if (track != null) {
                    val registry = controller.registry
                    val trackIndex = response.trackIndex()
                    registry.tracks.byIndex.put(trackIndex, track)
                    controller.tracksChanged = true
                }
                controller.refresh()
            }
            // The dispatcher's window index and media period id are read when the task runs, not
            // when it was queued, and are passed with the load info.
            2 -> {
                val dispatcher = arg1 as SourceEventDispatcher
                (arg2 as SourceEventListener).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, arg3 as MediaLoadInfo)
            }
            // Same pattern as opcode 2, with arg3 passed to the listener as the DRM error.
            1 -> {
                val dispatcher = arg1 as DrmEventDispatcher
                (arg2 as DrmEventListener).onDrmError(dispatcher.windowIndex, dispatcher.mediaPeriodId, arg3 as Exception)
            }
            // Audio counterpart of opcode 6: it sends event 1009 with trailing argument 0 and,
            // unlike opcode 6, does not store the format on the player.
            0 -> {
                val dispatcher = arg1 as AudioEventDispatcher
                val format = arg2 as MediaFormat
                val reuseResult = arg3 as DecoderReuseResult
                val sdkInt = DeviceInfo.sdkInt
                val player = (dispatcher.listener as PlayerComponentListener).player
                val collector = player.analyticsCollector as AnalyticsEventCollector
                val eventTime = collector.createReadingEventTime()
                collector.sendEvent(eventTime, 1009, s1_2(eventTime, format, reuseResult, 0))
            }
            else -> w5_2.a(arg1 as String, arg2 as NativePromoBanner, arg3 as Context)
        }
    }
}
