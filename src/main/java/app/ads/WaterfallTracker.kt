/*
 * Holds everything one waterfall run needs, together with a results map kept in insertion order, a
 * list of network results and a started flag. The companion posts each network instance's request
 * status, with its optional CPM, to the test suite event bus on the bus's main-thread handler.
 */
package app.ads

import android.os.Handler
import com.fyber.fairbid.common.lifecycle.FetchResult
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.mediation.adapter.AdapterPool
import com.fyber.fairbid.mediation.display.NetworkModel
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.placements.Placement
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import com.fyber.offerwall.RequestStatus
import com.fyber.fairbid.mediation.NetworkResult
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class WaterfallTracker(
    val mediationRequest: MediationRequest,
    val placement: Placement,
    val nonTraditionalNetworks: List<NetworkModel>,
    val adapterPool: AdapterPool,
    val impressionsStore: FrequencyCapper,
    val screenUtils: DisplayMetricsHelper,
    val fetchResultFactory: FetchResult.Factory,
    val analyticsReporter: MediationEventReporter,
    val clockHelper: Utils.ClockHelper,
    val executorService: ScheduledExecutorService
) {
    val results: LinkedHashMap<Any?, Any?> = linkedMapOf()
    val fetchResults: ArrayList<NetworkResult> = arrayListOf()

    /**
     * Starts false. compareAndSet on this atomic flag succeeds for only one caller, even across
     * threads.
     */
    val started = AtomicBoolean(false)

    companion object {
        @JvmStatic
        fun postInstanceStatus(model: NetworkModel, requestStatus: RequestStatus, cpm: Double?) {
            // The info object and message are built only when something listens for event 36, so
            // unobserved calls cost nothing more.
            if (EventBus.hasReceivers(36)) {
                val waterfallFetchInfo = WaterfallFetchInfo(requestStatus, cpm, model.name, model.instanceId)
                val eventBusMainThread: Handler = EventBus.eventBusMainThread
                // Obtaining the message from the handler ties it to that handler, so sendMessage
                // delivers the WaterfallFetchInfo on the bus's main thread.
                val message = eventBusMainThread.obtainMessage(36)
                message.obj = waterfallFetchInfo
                eventBusMainThread.sendMessage(message)
            }
        }
    }
}
