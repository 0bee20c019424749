/*
 * Runs one of many unrelated small tasks, chosen by caseId, so that a single Runnable type can
 * carry work for player updates, audio release, DRM sessions, surfaces, analytics events, form
 * errors, a game and ad controllers. The two constructor arguments are untyped, and each branch
 * casts them to what it expects. A caller must therefore pair the id with matching argument types,
 * or run throws ClassCastException. run returns nothing: every branch acts through the passed
 * objects, shared fields or static helpers, on whatever thread runs the task.
 */
package app.ads

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.PointF
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.net.Uri
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.dispatch3.AnalyticsCollector
import audio.AudioSink
import callbacks.CallbackHolder
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ktx.`RemoteConfigKt$configUpdates$1$registration$1`
import com.dalnolor.haby.android.presentation.mechanics.falling_capture.FallingCaptureGame
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchEvent
import com.dalnolor.haby.android.presentation.mechanics.word_search.WordSearchFragment
import com.inmobi.ads.InMobiBanner
import consumers.Consumer
import drm.DrmSessionHolder
import extractor.SeekMap
import extractor.UnseekableSeekMap
import java.util.Arrays
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.functions.Function0
import kotlin.reflect.jvm.internal.impl.builtins.f_2
import listeners.ArrayTimeline
import listeners.CallbackAdapter
import listeners.DrmSessionRequest
import listeners.PeriodHolder
import listeners.PlaybackInfoUpdate
import listeners.PlayerHolder
import listeners.PlayerImpl
import listeners.PlayerInternal
import listeners.PlayerMessage
import loader.UriSource
import media.MediaItemHolder
import media.MediaSessionHost
import offerwall.MessageHandler
import org.json.JSONObject
import source.MediaPeriod
import spherical.SurfaceHolderImpl
import tracks.TrackListHost
import util.PlayerLog
import util.ProviderHost
import video.VideoSize

// Marker for a time value that is not set.
private const val TIME_UNSET = -9223372036854775807L

class TaskDispatcher(
    @JvmField val caseId: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                val controller = arg1 as ResultsController
                val state = arg2 as SearchState
                // The adapter gets the fresh list before the toggles are evaluated, and each
                // adapter is notified right after its own change.
                val items = controller.buildItems(state)
                val resultAdapter = controller.resultAdapter
                resultAdapter.items = items
                resultAdapter.notifyDataSetChanged()
                var flag = true
                // A single item with status 3 disables all three toggles, and every element must
                // be a ResultItem or the cast fails. The installed and disabled toggles also need
                // their matching flag in the state. So with no status-3 items and isInstalled
                // false, the installed toggle stays off while the main toggle is on.
                for (item in items) {
                    if ((item as ResultItem).status == 3) {
                        flag = false
                        break
                    }
                }
                val mainToggle = controller.mainToggleAdapter
                mainToggle.enabled = flag
                mainToggle.notifyDataSetChanged()
                val installedToggle = controller.installedToggleAdapter
                installedToggle.enabled = flag && state.isInstalled
                installedToggle.notifyDataSetChanged()
                val disabledToggle = controller.disabledToggleAdapter
                disabledToggle.enabled = flag && state.isDisabled
                disabledToggle.notifyDataSetChanged()
            }
            1 -> {
                val service: JobService = arg1 as JobInfoSchedulerService
                val params = arg2 as JobParameters
                // needsReschedule is false, so the job is reported as finished without asking for
                // a retry.
                service.jobFinished(params, false)
            }
            2 -> {
                val player = arg1 as PlayerImpl
                val update = arg2 as PlaybackInfoUpdate
                // Updates count down the pending operations, while the discontinuity and change
                // reasons accumulate across calls. The new playback info is applied only when the
                // count reaches zero. With two operations pending, the first update only records
                // its reasons and the second one applies everything.
                player.pendingOperationCount -= update.operationCount
                val remaining = player.pendingOperationCount
                if (update.hasDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasChangeReason) {
                    player.pendingChangeReason = update.changeReason
                }
                if (remaining == 0) {
                    val newTimeline = update.playbackInfo.timeline
                    // Going from a non-empty to an empty timeline resets the masked window index
                    // and position.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // Child timelines are assigned to period holders by index, so both lists
                        // must have the same length and order.
                        val timelines = Arrays.asList(*(newTimeline as ArrayTimeline).timelines)
                        f_2.m(timelines.size == player.periodHolders.size)
                        for (index in timelines.indices) {
                            (player.periodHolders[index] as PeriodHolder).timeline = timelines[index]
                        }
                    }
                    var discontinuityPositionUs = TIME_UNSET
                    var positionDiscontinuity = true
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is not reported as a position jump when the
                        // update stays on the same period and its requested position equals the
                        // current position.
                        if (update.playbackInfo.periodId.equals(player.playbackInfo.periodId) &&
                            update.playbackInfo.requestedPositionUs == player.playbackInfo.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a content period, the requested position is made
                            // window-relative. getPeriodByUid's return value is ignored and the
                            // player's shared period object is read afterwards, so with a
                            // requested position of 2,000,000 us and positionInWindowUs of 500,000
                            // the reported position is 2,500,000. Ad periods and empty timelines
                            // use the requested position as is.
                            if (!newTimeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val info = update.playbackInfo
                                val periodId = info.periodId
                                val requestedPositionUs = info.requestedPositionUs
                                val periodUid = periodId.periodUid
                                val period = player.period
                                newTimeline.getPeriodByUid(periodUid, period)
                                discontinuityPositionUs = requestedPositionUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = update.playbackInfo.requestedPositionUs
                            }
                        }
                    } else {
                        discontinuityPositionUs = TIME_UNSET
                        positionDiscontinuity = false
                    }
                    // The flag is cleared before updatePlaybackInfo, so each batch of updates
                    // reports its discontinuity at most once.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo, 1, player.pendingChangeReason, positionDiscontinuity,
                        player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false
                    )
                }
            }
            3 -> {
                arg1 as PlayerInternal
                val message = arg2 as PlayerMessage
                try {
                    // The checked playback exception is logged and then rethrown unchecked, so it
                    // surfaces on the thread running this task.
                    PlayerInternal.deliverMessage(message)
                } catch (e: ExoPlaybackException) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            4 -> {
                val holder = arg1 as CallbackHolder
                val text = arg2 as String
                val playerHolder = holder.target as PlayerHolder
                val collector = playerHolder.player.analyticsCollector as AnalyticsCollector
                // One event time is captured and passed both to sendEvent and to the payload, so
                // both carry the same timestamp. Cases 14 and 16 report the same way.
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1012, com.yandex.div2.y3_2(eventTime, text, 1))
            }
            5 -> {
                val audioTrack = arg1 as AudioTrack
                val releaseCondition = arg2 as androidx.appcompat.app.y0_2
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // The finally block runs even if flush or release throws, so the condition is
                    // always signalled and the pending count always drops. The count is
                    // decremented under the shared lock. The task that brings it to zero shuts the
                    // executor down and clears the static reference.
                    releaseCondition.h()
                    synchronized(AudioSink.releaseExecutorLock) {
                        if (--AudioSink.pendingReleaseCount == 0) {
                            AudioSink.releaseExecutor.shutdown()
                            AudioSink.releaseExecutor = null
                        }
                    }
                }
            }
            6 -> {
                val holder = arg1 as DrmSessionHolder
                val request = arg2 as DrmSessionRequest
                val sessionManager = holder.sessionManager
                // No session is acquired once the holder is released. Otherwise the new session is
                // stored on the holder and the holder is added to sessionManager.o.
                if (sessionManager.q != 0 && !holder.isReleased) {
                    val looper: Looper = sessionManager.u
                    holder.session = sessionManager.a(looper, holder.eventDispatcher, request, false)
                    sessionManager.o.add(holder)
                }
            }
            7 -> {
                val holder = arg1 as MediaItemHolder
                MediaSessionHost.update(arg2 as MediaSessionHost?, holder.state.value)
            }
            8 -> {
                val period = arg1 as MediaPeriod
                val seekMap = arg2 as SeekMap
                // When the period already has headers, the extractor's seek map is replaced by an
                // unseekable one.
                period.seekMap = if (period.headers == null) seekMap else UnseekableSeekMap(TIME_UNSET)
                period.durationUs = seekMap.durationUs
                // A period with no known length whose seek map reports a TIME_UNSET duration is
                // marked live, which also selects data type 7 instead of 1.
                val isLive = !period.hasLength && seekMap.durationUs == TIME_UNSET
                period.isLive = isLive
                period.dataType = if (isLive) 7 else 1
                val durationUs = period.durationUs
                val seekable = seekMap.isSeekable
                val live = period.isLive
                period.listener.onSourceInfoRefreshed(durationUs, seekable, live)
                // finishPrepare runs only for the first seek map; later ones only refresh the
                // source info.
                if (!period.prepared) {
                    period.finishPrepare()
                }
            }
            10 -> {
                arg1 as com.bumptech.glide.c_2
                throw NullPointerException()
            }
            11 -> {
                val source = arg1 as UriSource
                val uri = arg2 as Uri
                source.pending = false
                source.load(uri)
            }
            12 -> {
                TrackListHost.updateTracks(arg1 as TrackListHost?, arg2 as List<*>?)
            }
            13 -> {
                // provide() is called on the thread running this task, and its value goes straight
                // to the consumer.
                val provider = arg1 as ProviderHost
                (arg2 as Consumer).accept(provider.provide())
            }
            14 -> {
                val handler = arg1 as MessageHandler
                val text = arg2 as String
                val collector = (handler.listener as PlayerHolder).player.analyticsCollector as AnalyticsCollector
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1019, com.yandex.div2.y3_2(eventTime, text, 0))
            }
            15 -> {
                val handler = arg1 as MessageHandler
                val size = arg2 as VideoSize
                val player = (handler.listener as PlayerHolder).player
                // The size is stored on the player before listeners receive event 25, so a
                // listener that reads the player sees the new size.
                player.videoSize = size
                val callbackAdapter = CallbackAdapter(size, 4)
                player.listeners.sendEvent(25, callbackAdapter)
            }
            16 -> {
                val handler = arg1 as MessageHandler
                val error = arg2 as Exception
                val collector = (handler.listener as PlayerHolder).player.analyticsCollector as AnalyticsCollector
                val eventTime = collector.currentEventTime()
                collector.sendEvent(eventTime, 1030, com.yandex.div2.m2_2(eventTime, error, 0))
            }
            17 -> {
                val holder = arg1 as SurfaceHolderImpl
                val texture = arg2 as SurfaceTexture
                val oldTexture = holder.surfaceTexture
                val oldSurface = holder.surface
                // Every listener's player is switched to the new surface before the old texture
                // and surface are released, so no player is left on a released surface. The
                // copy-on-write list is iterated over a snapshot, so listener changes during the
                // loop do not disturb it.
                val surface = Surface(texture)
                holder.surfaceTexture = texture
                holder.surface = surface
                for (playerHolder in holder.listeners as CopyOnWriteArrayList<PlayerHolder>) {
                    playerHolder.player.setVideoSurface(surface)
                }
                oldTexture?.release()
                oldSurface?.release()
            }
            18 -> {
                val formatter = arg1 as com.google.android.material.datepicker.g_2
                val input = arg2 as String
                val layout: TextInputLayout = formatter.c
                val context = layout.context
                val firstLine = context.getString(2132017914)
                // Spaces in the input and in the formatted date become non-breaking spaces, so
                // each value stays on one line within the three-line error text.
                val secondLine = String.format(context.getString(2132017916), input.replace(' ', '\u00a0'))
                val thirdFormat = context.getString(2132017915)
                val date = Date(com.google.android.material.datepicker.f0_2.h().timeInMillis)
                val formatted = formatter.d.format(date).replace(' ', '\u00a0')
                layout.error = firstLine + "\n" + secondLine + "\n" + String.format(thirdFormat, formatted)
                formatter.a()
            }
            19 -> {
                `RemoteConfigKt$configUpdates$1$registration$1`.a(
                    arg1 as kotlinx.coroutines.channels.p_2,
                    arg2 as ConfigUpdate
                )
            }
            20 -> {
                val game = arg1 as FallingCaptureGame
                val view: View = arg2 as LinearLayout
                // View.x and View.y include translation, so the start point is the view's current
                // drawn position within its parent.
                game.startPoint = PointF(view.x, view.y)
            }
            21 -> {
                // From here on, each case only casts its arguments and hands them to a static
                // helper. The nullable casts let null arguments through to it.
                WordSearchFragment.handleEvent(arg1 as WordSearchFragment, arg2 as WordSearchEvent)
            }
            22 -> {
                InMobiBanner.a(arg1 as InMobiBanner, arg2 as Function0<*>)
            }
            23 -> {
                com.inmobi.ads.controllers.a.a(
                    arg1 as com.inmobi.ads.controllers.a?,
                    arg2 as com.inmobi.media.bb_2?
                )
            }
            24 -> {
                com.inmobi.ads.controllers.a.a(arg1 as com.inmobi.ads.controllers.a?, arg2 as JSONObject?)
            }
            25 -> {
                com.inmobi.ads.controllers.a.a(arg1 as Context?, arg2 as com.inmobi.ads.controllers.a?)
            }
            26 -> {
                com.inmobi.ads.controllers.a.e.a(
                    arg1 as com.inmobi.media.c7_2?,
                    arg2 as com.inmobi.ads.controllers.a?
                )
            }
            27 -> {
                com.inmobi.ads.controllers.b_2.a(arg1 as com.inmobi.ads.controllers.b_2?, arg2 as RelativeLayout?)
            }
            28 -> {
                com.inmobi.ads.controllers.e_2.v(
                    arg1 as com.inmobi.ads.controllers.e_2?,
                    arg2 as com.inmobi.media.bb_2?
                )
            }
            else -> {
                // Every caseId without its own branch, including 9, ends here and needs arg2 to be
                // a ByteArray or null.
                com.inmobi.ads.controllers.e_2.q(arg1 as com.inmobi.ads.controllers.e_2?, arg2 as ByteArray?)
            }
        }
    }
}
