/*
 * Drives the test-suite placement details screen from FairBid rewarded events. Each handler
 * compares the event's placement id with the screen's test-suite placement id and ignores events
 * for other placements. For the matching placement, request start shows loading, availability
 * reports a load, unavailability marks the placement as requested, and hide removes the auction
 * summary. Show, show failure, click and completion events do nothing.
 */
package app.ads

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.rewarded.RewardedListener

import java.util.concurrent.ExecutionException

class FairBidRewardedListener(private val placementDetailsFragment: PlacementDetailsFragment) :
    RewardedListener {

    override fun onAvailable(placementId: String) {
        if (placementDetailsFragment.testSuitePlacement.idString == placementId) {
            // impressionData must be set before availability is reported, because the !! assertion
            // throws otherwise; interrupted and execution failures are printed, not rethrown.
            try {
                placementDetailsFragment.onAdLoaded(placementDetailsFragment.impressionData!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onUnavailable(placementId: String) {
        if (placementDetailsFragment.testSuitePlacement.idString == placementId) {
            placementDetailsFragment.onPlacementRequested()
        }
    }

    override fun onRequestStart(placementId: String) {
        if (placementDetailsFragment.testSuitePlacement.idString == placementId) {
            placementDetailsFragment.showLoadingState()
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {}

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {}

    override fun onHide(placementId: String) {
        if (placementDetailsFragment.testSuitePlacement.idString == placementId) {
            placementDetailsFragment.hideAuctionSummary()
        }
    }

    override fun onClick(placementId: String) {}

    override fun onCompletion(placementId: String, completed: Boolean) {}
}
