/*
 * Forwards interstitial callbacks to a PlacementDetailsFragment, acting only when the callback's
 * placement ID equals the ID string of the fragment's test-suite placement. Request start shows
 * loading, unavailability calls onPlacementRequested, availability reports the loaded ad, and hide
 * closes the auction summary. Show, click and show-failure callbacks do nothing.
 */
package app.ads

import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.interstitial.InterstitialListener
import java.util.concurrent.ExecutionException

class InterstitialEventListener(private val placementDetailsFragment: PlacementDetailsFragment) : InterstitialListener {
    override fun onHide(placementId: String) {
        if (placementDetailsFragment.testSuitePlacement.idString == placementId) {
            placementDetailsFragment.hideAuctionSummary()
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
    }

    override fun onClick(placementId: String) {
    }

    override fun onAvailable(placementId: String) {
        if (placementDetailsFragment.testSuitePlacement.idString == placementId) {
            try {
                // The fragment's impression data must already be set; the two caught exceptions
                // are printed and not rethrown.
                placementDetailsFragment.onAdLoaded(placementDetailsFragment.impressionData!!)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            } catch (e: ExecutionException) {
                e.printStackTrace()
            }
        }
    }

    override fun onShowFailure(placementId: String, impressionData: ImpressionData) {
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
}
