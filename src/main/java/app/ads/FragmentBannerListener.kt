/*
 * Updates the controls of one BannerPlacementFragment from banner SDK callbacks. The request, show
 * and error callbacks act only when the event's placement id equals the fragment's test-suite
 * placement id, so events for other placements change nothing. A show swaps the spinner for the
 * banner space, enables destroy and disables show; an error hides both spinner and banner space
 * and reverses the two buttons. Both also queue a delayed main-thread task built from the
 * fragment.
 */
package app.ads

import android.view.View
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.banner.BannerError
import com.fyber.fairbid.ads.banner.BannerListener
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.R
import com.fyber.offerwall.AuctionSummaryBinder as jg_2
import com.fyber.offerwall.NoFillVisibilityAction as kg_2

class FragmentBannerListener(private val fragment: BannerPlacementFragment) : BannerListener {

    override fun onRequestStart(placementId: String) {
        with(fragment) {
            // A new request shows the status view and hides the no-fill container.
            if (testSuitePlacement.idString == placementId) {
                placementRequestStatus.view.visibility = View.VISIBLE
                auctionNoFillContainer.visibility = View.GONE
            }
        }
    }

    override fun onShow(placementId: String, impressionData: ImpressionData) {
        Logger.debug("TS - onShow: $placementId")

        with(fragment) {
            if (testSuitePlacement.idString == placementId) {
                runDelayedOnMainThread(jg_2(this, impressionData))

                progressSpinnerPlacementShow.visibility = View.GONE
                bannerSpacePlaceHolderView.visibility = View.VISIBLE
                destroyPlacementButton.isEnabled = true
                destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
                showPlacementButton.isEnabled = false
                showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)

                // Throws if the fragment has no arguments bundle; a missing IS_MREC key reads as
                // false and skips the overlay.
                if (!arguments!!.getBoolean("IS_MREC")) return

                mrecOverlay.visibility = View.VISIBLE
            }
        }
    }

    override fun onError(placementId: String, error: BannerError) {
        with(fragment) {
            if (testSuitePlacement.idString == placementId) {
                runDelayedOnMainThread(kg_2(this))

                progressSpinnerPlacementShow.visibility = View.GONE
                bannerSpacePlaceHolderView.visibility = View.GONE
                destroyPlacementButton.isEnabled = false
                destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
                showPlacementButton.isEnabled = true
                showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
            }
        }
    }

    override fun onLoad(placementId: String) {
        Logger.debug("TS - onLoad: $placementId")
    }

    override fun onClick(placementId: String) = Unit

}
