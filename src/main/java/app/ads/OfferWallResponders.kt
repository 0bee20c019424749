package app.ads

import com.fyber.fairbid.ads.offerwall.OfferWallError
import com.fyber.fairbid.ads.offerwall.OfferWallListener
import com.fyber.requesters.RequestError
import offerwall.RequestErrorCallback
import com.fyber.fairbid.ads.offerwall.ShowOptions
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyListener
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.offerwall.SdkEvent
import java.util.concurrent.atomic.AtomicReference
import com.fyber.fairbid.internal.FairBidUtils as n

/**
 * An offer wall show: the app's listener, the reporter, when the show started and its options.
 * Once the offer wall's activity is gone, the close is told and reported.
 */
class OfwCallbackDispatcher(
    val listenerReference: AtomicReference<OfferWallListener?>,
    val reporter: Any?,
    val showStartTime: Long,
    val showOptions: ShowOptions
) {
    fun onClose(placementId: String?) {
        val reporter = reporter as OfferWallEventReporter
        val event = reporter.eventFactory.createEvent(SdkEvent.OFFER_WALL_CLOSE)
        event.params["latency"] = System.currentTimeMillis() - showStartTime
        event.params["placement_id"] = placementId
        n.a(reporter.blockingEventSender, event, event, false)
        listenerReference.get()?.onClose(placementId)
    }
}

/**
 * A virtual currency request: the app's listener, the reporter (none before the offer wall started)
 * and when the request started.
 */
class VirtualCurrencyResponder(
    val listenerReference: AtomicReference<VirtualCurrencyListener?>,
    val reporter: Any?,
    val requestStartTime: Long
)

/**
 * The offer wall's page opened in its activity, with the listeners of its show; a show that could
 * not be made is told to the app's listener and reported.
 */
class OfferWallIntentHandler(
    val environment: Environment,
    val showTracker: OfwCallbackDispatcher,
    val placementId: String?
) : RequestErrorCallback, OfferWallPresenter {
    /** Where the offer wall shows: the app's activities (none before the offer wall started). */
    class Environment(val activityProvider: ActivityProvider?)

    override fun onRequestError(error: RequestError) =
        OfferWallShowErrorListener(this, placementId ?: "", null).onRequestError(error)

    override fun onOfferwallShowError(placement: String, error: OfferWallError, message: String) {
        (showTracker.reporter as OfferWallEventReporter?)
            ?.reportShowFailure(showTracker.showStartTime, showTracker.showOptions, placementId, "", error)
        showTracker.listenerReference.get()?.onShowError(placementId, error)
    }
}

/** Shows the offer wall's errors to the app. */
interface OfferWallPresenter {
    fun onOfferwallShowError(placement: String, error: OfferWallError, message: String)
}

/** Told the outcome of an offer wall show that was asked for with a callback of its own. */
interface OfferWallCallback

/** The metadata of an offer wall show event: its request and placement. */
class ShowEventMetadata(requestId: String, placementId: String?, kind: Int) : LinkedHashMap<String, Any?>() {
    init {
        put("request_id", requestId)
        put("placement_id", placementId)
        put("show_kind", kind)
    }
}
