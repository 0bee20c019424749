/*
 * Builds an analytics event for an SDK event, filling a payload chosen by the module. FairBid
 * payloads carry the data holder and the session tracker's current session id. Offer wall payloads
 * carry the session start time and the offer wall tracking session id.
 */
package app.ads

import android.content.Context
import com.fyber.fairbid.internal.Utils
import com.fyber.fairbid.internal.TrackingIdsUtils as c_2
import com.fyber.fairbid.internal.TrackingIdsUtils as d_2
import com.fyber.fairbid.sdk.session.UserSessionTracker as UserSessionManager
import com.fyber.offerwall.SdkEvent as q1_2
import com.fyber.offerwall.SdkModule as zh
import app.ads.DefaultDataHolder as DataHolderImpl
import com.google.android.play.core.appupdate.p_2

class OfferWallEventFactory(
    val context: Context,
    val module: zh,
    val dataHolder: DataHolder,
    val clockHelper: Utils.ClockHelper,
    val fairBidTrackingIDsUtils: c_2,
    val offerWallTrackingIDsUtils: d_2,
    val userSessionManager: UserSessionManager
) {

    private val appContext: Context = context.applicationContext

    fun createEvent(event: q1_2): AnalyticsEvent {
        // Only ordinals 0 and 1 are handled; any other module throws.
        val payload: EventPayload = when (module.ordinal) {
            0 -> FairBidEventPayload(
                event.code,
                System.currentTimeMillis(),
                event.priority,
                dataHolder,
                fairBidTrackingIDsUtils.trackingId,
                p_2.f(appContext),
                userSessionManager.currentSession.id
            )
            // Requires the data holder to be DefaultDataHolder, otherwise the cast throws
            // ClassCastException.
            1 -> OfferWallEventPayload(
                event.code,
                System.currentTimeMillis(),
                event.priority,
                (dataHolder as DataHolderImpl).sessionData.startTime,
                offerWallTrackingIDsUtils.trackingId,
                p_2.f(appContext),
                offerWallTrackingIDsUtils.sessionId
            )
            else -> throw NoWhenBranchMatchedException()
        }
        // Only the payload is set; the other nine constructor arguments are null.
        return AnalyticsEvent(payload, null, null, null, null, null, null, null, null, null)
    }
}
