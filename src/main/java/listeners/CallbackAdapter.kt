/*
 * Adapts one object to many single-method callback interfaces. Each callback casts `target` to the
 * type that method expects, then either hands it to a static helper or reads and updates its
 * fields directly. `kind` only matters in methods that serve more than one caller, where it
 * chooses the cast and the branch. An instance works only through the interfaces that match its
 * target; calling any other one fails its cast with a ClassCastException. Apart from the two
 * constructor values, the class holds no state.
 */
package listeners

import android.view.Display
import androidx.activity.result.ActivityResultCallback
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.networking.model.NotificationTimeSchema
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.data.repository.ReminderConfig
import com.dalnolor.haby.android.presentation.auth.onboarding.impulse.OnBoardingImpulseFragment
import com.dalnolor.haby.android.presentation.auth.onboarding.notifications.NotificationsPopup
import com.dalnolor.haby.android.presentation.profile.keyfacts.SavedKeyfactAdapter
import com.dalnolor.haby.android.presentation.profile.keyfacts.SavedKeyfactsFragment
import com.dalnolor.haby.android.presentation.settings.notifications.NotificationsCenterFragment
import transport.TransportClient
import callbacks.ExceptionConsumer
import refresh.OnRefreshCallback
import reactive.CampaignFilter
import reactive.TriggerSubscriber
import text.CueGroup
import campaigns.CampaignCache
import download.ProgressHolder
import download.ProgressSink
import events.ListenerAction
import util.MathUtil
import util.Logger
import util.ResultListener
import util.ValueListener
import video.ComponentConfig
import video.VideoFrameReleaseHelper
import sessions.TaskCompleter
import timing.TimeMapper
import timing.TimelineState
import flowable.RateLimitFunction
import flowable.TriggerEmitter
import java.net.HttpURLConnection
import java.util.concurrent.CountDownLatch

// Shared callback: [kind] selects the behaviour, [target] is the object it acts on.
class CallbackAdapter(
    val target: Any,
    val kind: Int
) : ResultListener, ValueListener, TimeMapper,
    ListenerAction, ExceptionConsumer, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
    TriggerSubscriber, CampaignFilter, ProgramaticContextualTriggers.Listener,
    RateLimitFunction, MetricsLoggerClient.EngagementMetricsLoggerInterface,
    SuccessContinuation<Any?, Any?>, ActivityResultCallback<Boolean>,
    OnRefreshCallback {

    /**
     * Kind 26 treats `target` as the onboarding fragment, and any other kind treats it as the
     * notifications popup. Both paths log the yes/no answer to the system permission dialog first.
     * They then post a config that carries the selected time only when permission was granted, and
     * only then move the UI on.
     */
    override fun onActivityResult(granted: Boolean) {
        when(kind) {
            26 -> {
                val fragment = (target as OnBoardingImpulseFragment)
                fragment.intentionsViewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = if (granted) EventName.NOTIFICATIONS_SYSTEM_POPUP_YES.stringValue else EventName.NOTIFICATIONS_SYSTEM_POPUP_NO.stringValue
                    )
                )
                // The reminder time is read from the view model's current selection when the
                // result arrives, not when the launcher was registered. A denied request posts a
                // null schema but still asks for the popup to be dismissed.
                fragment.binding.singleLiveEvent.post(
                    ReminderConfig(
                        notificationTimeSchema = if (granted) NotificationTimeSchema(
                            hour = fragment.intentionsViewModel.timeSelection.hour,
                            minute = fragment.intentionsViewModel.timeSelection.minute
                        ) else null,
                        shouldShowPopup = false,
                        shouldDismissPopup = true
                    )
                )
                fragment.showIntentionsPopup()
            }
            else-> {
                val popup = target as NotificationsPopup
                popup.viewModel.trackEvent(
                    EventTrackRequestBody(
                        eventName = if (granted) EventName.NOTIFICATIONS_SYSTEM_POPUP_YES.stringValue else EventName.NOTIFICATIONS_SYSTEM_POPUP_NO.stringValue
                    )
                )
                popup.binding.singleLiveEvent.post(
                    ReminderConfig(
                        notificationTimeSchema = if (granted) NotificationTimeSchema(
                            hour = popup.viewModel.timeSelection.hour,
                            minute = popup.viewModel.timeSelection.minute
                        ) else null,
                        shouldShowPopup = false,
                        shouldDismissPopup = true
                    )
                )
                // The state-loss-tolerant dismissal lets this run even if the result arrives after
                // the popup's state has been saved.
                popup.dismissAllowingStateLoss()
            }

        }
    }

    /**
     * `target` must be the exception to report; it is handed to the completer as the failure.
     */
    override fun accept(completer: Any?) {
        val d = (completer as TaskCompleter)
        d.fail(target as Exception)
    }

    /**
     * Delegates to the client's static helper with the client taken from `target` and the incoming
     * rate limit.
     */
    override fun apply(rateLimit: Any?): Any {
        return RateLimiterClient.g(target as RateLimiterClient, rateLimit as RateLimitProto.RateLimit)
    }

    override fun onProgress(
        bytesLoaded: Long,
        totalBytes: Long,
        percentLoaded: Long
    ) {
        val listener = (target as ProgressHolder).listener
        if (listener != null) {
            // A loaded count of -1 or 0 yields -1.0f instead of a division; otherwise the value is
            // totalBytes * 100 / bytesLoaded. For example, 50 loaded with a total of 200 gives
            // 400.0f. Nothing is reported when the holder has no listener.
            val percent = if (bytesLoaded == -1L || bytesLoaded == 0L) {
                -1.0f
            } else {
                totalBytes * 100.0f / bytesLoaded
            }
            (listener as ProgressSink).report(bytesLoaded, totalBytes, percent)
        }
    }

    override fun onRefresh() {
        when(kind) {
            28 -> {
                val fragment = target as SavedKeyfactsFragment
                fragment.binding.swipeRefresh.isRefreshing = false
                // While any item still has a non-null animation progress, the spinner is stopped
                // but the list is not refreshed. This keeps running item animations from being
                // interrupted by a reload.
                val repeated = ((fragment.binding.recycler.adapter) as SavedKeyfactAdapter).items.any { it.animationProgress != null }
                if (!repeated) {
                    fragment.applyFilters(true)
                }
            }
            else-> {
                val fragment = target as NotificationsCenterFragment
                fragment.binding.swipeRefresh.isRefreshing = false
                val viewModel = fragment.viewModel
                // Pending reads are cleared, and the loading and has-more flags are reset, before
                // `loadNotifications` is called. The reload therefore starts from that reset
                // state.
                viewModel.pendingReads.clear()
                viewModel.isLoading = false
                viewModel.hasMore = true
                viewModel.loadNotifications()
            }

        }

    }

    /**
     * Delegates the check to the client's static helper, using the client from `target` and the
     * response as a campaign cache.
     */
    override fun canHandle(response: Any?): Boolean {
        return CampaignCacheClient.c(target as CampaignCacheClient, response as CampaignCache)
    }

    fun updateRefreshRate(display: Display?) {
        val frameReleaseHelper = target as VideoFrameReleaseHelper
        if (display != null) {
            val defaultDisplayRefreshRate = display.getRefreshRate()
            // Frame duration is in nanoseconds, one second divided by the refresh rate; the
            // adjusted value is 80% of it in integer arithmetic. For example, 60 Hz gives
            // 16_666_666 ns and an adjusted duration of 13_333_332 ns.
            frameReleaseHelper.frameDuration = (1_000_000_000.0 / defaultDisplayRefreshRate).toLong()
            frameReleaseHelper.adjustedFrameDuration = frameReleaseHelper.frameDuration * 80 / 100
        } else {
            Logger.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // When no display is available, both durations receive the same fixed negative
            // sentinel instead of a computed value.
            frameReleaseHelper.frameDuration = -9223372036854775807L
            frameReleaseHelper.adjustedFrameDuration = -9223372036854775807L
        }
    }

    /**
     * Kind 14 routes the provider to the Crashlytics native proxy; every other kind routes it to
     * the analytics connector proxy.
     */
    override fun handle(provider: Provider<Any?>?) {
        if (kind == 14) {
            CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
        } else {
            ProxyAnalyticsConnector.a(target as ProxyAnalyticsConnector, provider)
        }
    }

    /**
     * Kinds 0 to 3 select metadata, raw metadata, device info and cues. Any other kind is treated
     * as a video-size change.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            // Kind 0 reads the player's media metadata at the moment each listener is invoked, not
            // when the adapter was built.
            0 -> (listener as PlayerListener).onMediaMetadataChanged((target as PlayerImpl).player.mediaMetadata)
            1 -> (listener as PlayerListener).onMetadata(target as Metadata)
            2 -> (listener as PlayerListener).onDeviceInfoChanged(target as DeviceInfo)
            3 -> (listener as PlayerListener).onCues(target as CueGroup)
            else -> (listener as PlayerListener).onVideoSizeChanged(target as ComponentConfig)
        }
    }

    override fun logEvent(bytes: ByteArray?) {
        TransportClientModule.b(target as TransportClient, bytes)
    }

    /**
     * Forwards the trigger string to the emitter held in `target`.
     */
    override fun onEventTrigger(trigger: String?) {
        ProgrammaticContextualTriggerFlowableModule.b(target as TriggerEmitter, trigger)
    }

    /**
     * Passes the new emitter to the module held in `target`.
     */
    override fun subscribe(emitter: TriggerEmitter?) {
        ProgrammaticContextualTriggerFlowableModule.a(target as ProgrammaticContextualTriggerFlowableModule, emitter)
    }

    /**
     * Kind 24 continues a config fetch with the fetched container. Any other kind treats `target`
     * as an HTTP connection and the result as an installation token.
     */
    override fun then(result: Any?): Task<Any?> {
        return if (kind ==24) ConfigFetchHandler.b(target as ConfigFetchHandler.FetchResponse, result as ConfigContainer) else ConfigRealtimeHttpClient.a(target as HttpURLConnection, result as InstallationTokenResult)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        val state = target as TimelineState
        val targetTime = timeUs * state.timescale / 1000000
        // Microseconds are scaled by the timescale and clamped to valid indices 0 through count -
        // 1. For example, 2_500_000 µs at a timescale of 90_000 gives 225_000, and with a count of
        // 100 this clamps to 99.
        return MathUtil.clamp(targetTime, 0L, state.count - 1)
    }

    /**
     * Kind 15 goes to the session coordinator, and kind 16 uses `target` as a latch. Any other
     * kind treats `target` as a task and combines it with the incoming one.
     */
    override fun then(task: Task<Any?>?): Any? {
        return when(kind) {
            15 -> SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
            16 -> Utils.c(target as CountDownLatch, task)
            else -> FirebaseRemoteConfig.h(target as Task<*>, task)
        }
    }


}
