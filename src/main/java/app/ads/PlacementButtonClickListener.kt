/*
 * Handles clicks on the test-suite placement details buttons: action 0 requests the screen's
 * placement through the FairBid mediation manager, and any other action shows it in the screen's
 * activity. Both paths accept only interstitial and rewarded placements, then queue a tracking
 * event from the reporter returned by e_2.b.a(), whose request info carries the placement id and
 * converted ad type.
 */
package app.ads

import android.view.View
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.FairBid
import com.fyber.fairbid.internal.e_2
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R
import com.fyber.offerwall.SdkEvent
import app.adtype.AdTypeConverter

class PlacementButtonClickListener(
    private val screen: PlacementDetailsFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Action 0 requests the placement, any other value shows it
        if (action == 0) {
            val testSuitePlacement = screen.testSuitePlacement
            // The spinner and disabled button are set before the ad type is checked, so an
            // unsupported type throws with them left in that state; nothing in this class restores
            // them.
            screen.progressSpinnerPlacementRequest.visibility = View.VISIBLE
            screen.requestPlacementButton.isEnabled = false
            screen.requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
            val placementId = testSuitePlacement.id
            when (val adType = testSuitePlacement.adType) {
                Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED -> {
                    val request = MediationRequest(adType, placementId)
                    // The request is flagged as a test-suite request and given the screen's ad
                    // unit name before it is sent.
                    request.setTestSuiteRequest()
                    request.setAdUnitId(screen.testSuiteAdUnit.name)
                    FairBid.getInstance().mediationManager.request(request)
                    val reporter = e_2.b.a()
                    val trackEvent = reporter.eventFactory.createEvent(
                        SdkEvent.TEST_SUITE_REQUEST_FROM_PLACEMENT_SCREEN)
                    val adType2 = AdTypeConverter.toModel(adType)
                    // Only the ad type and placement id are filled; the other four fields stay
                    // null, and the info is marked non-critical.
                    val requestInfo = FailureInfo(null, null, adType2, placementId, null, null)
                    requestInfo.isCritical = false
                    trackEvent.requestInfo = requestInfo
                    reporter.blockingEventSender.queueEvent(trackEvent, false)
                }
                else -> throw RuntimeException(
                    "Trying to request Placement for unsupported ad type " + adType + " in a FullScreenPlacementDetails view")
            }
        } else {
            val testSuitePlacement = screen.testSuitePlacement
            val placementId = testSuitePlacement.id
            when (val adType = testSuitePlacement.adType) {
                Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED -> {
                    // The show path changes no UI and, like the request path, throws
                    // RuntimeException for any other ad type.
                    FairBid.getInstance().mediationManager.show(adType, placementId, screen.activity)
                    val reporter = e_2.b.a()
                    val baseEvent = reporter.eventFactory.createEvent(
                        SdkEvent.TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN)
                    val adType2 = AdTypeConverter.toModel(adType)
                    val requestInfo = FailureInfo(null, null, adType2, placementId, null, null)
                    requestInfo.isCritical = false
                    baseEvent.requestInfo = requestInfo
                    reporter.blockingEventSender.queueEvent(baseEvent, false)
                }
                else -> throw RuntimeException(
                    "Trying to show unsupported ad type " + adType + " in a FullScreenPlacementDetails view")
            }
        }
    }
}
