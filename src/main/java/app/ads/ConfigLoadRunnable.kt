package app.ads

import androidx.appcompat.widget.w_2
import com.fyber.fairbid.internal.Framework
import com.fyber.fairbid.internal.e_2
import app.helpers.PooledHolder
import com.fyber.offerwall.PluginFramework
import com.fyber.offerwall.SdkEvent
import ads.FrameworkInfo
import com.fyber.offerwall.ai
import com.fyber.offerwall.SdkModule as zh

/**
 * The constructor's argument order picks the job. (ad, owner) gives kind 0, which fills in the
 * event and schedules sending. (owner, ad) gives kind 1, which sends the event.
 */
class ConfigLoadRunnable : Runnable {
    private val kind: Int
    private val ad: AnalyticsEvent
    private val owner: SdkStartReporter
    private var handler: PooledHolder? = null

    constructor(owner: SdkStartReporter, ad: AnalyticsEvent, handler: PooledHolder) {
        kind = 1
        this.owner = owner
        this.ad = ad
        this.handler = handler
    }

    constructor(ad: AnalyticsEvent, owner: SdkStartReporter) {
        kind = 0
        this.ad = ad
        this.owner = owner
    }

    override fun run() {
        when (kind) {
            0 -> {
                val params = (owner.systemParamsProvider as w_2).a()
                ad.params.putAll(params)
                val frameworkName = Framework.framework
                if (frameworkName != null && frameworkName != "native") {
                    // A framework name other than "native" must be found in the table, otherwise
                    // IllegalArgumentException carries the name. A null or "native" framework
                    // leaves frameworkInfo unset.
                    val framework = PluginFramework.byName[frameworkName]
                        ?: throw IllegalArgumentException(frameworkName)

                    val version = Framework.frameworkVersion
                    // A missing plugin version becomes "unknown". The framework version is passed
                    // on as it is.
                    val pluginVersion = Framework.pluginVersion ?: "unknown"
                    ad.frameworkInfo = FrameworkInfo(framework, version, pluginVersion)
                }
                if (owner.module == zh.FAIRBID) {
                    val analytics = e_2.b.A.value as InstallMetricsManager
                    ad.installMetrics = analytics.getMetrics()
                }
                // Argument order (owner, ad) builds the kind 1 runnable that does the actual send.
                // The start event waits on the start event's handler; a start failure on its own,
                // so that a failed send of it is not reported as one more failed start.
                val configHandler = if (ad.descriptor.id == SdkEvent.SDK_START.code) owner.startEventResponseHandler
                    else EventLiveData(ad.descriptor.id)
                val networkErrorHandlerFactory = ConfigLoadRunnable(owner, ad, configHandler)
                val installTaskFactory = owner.foregroundRunnableFactory
                val postGreetingsRunnable = installTaskFactory.create(networkErrorHandlerFactory)
                val sendBackgroundConfig = BackoffRetryTask(
                    postGreetingsRunnable,
                    owner.ioExecutor,
                    ai.b.e
                )
                // The retry task is registered on the response handler before start(), so it is in
                // place before the first attempt.
                @Suppress("UNCHECKED_CAST")
                (configHandler.data as HashSet<SuccessListener>).add(sendBackgroundConfig)
                sendBackgroundConfig.start()
            }
            else -> owner.eventSender.sendEventWithId(ad, handler!!)
        }
    }
}
