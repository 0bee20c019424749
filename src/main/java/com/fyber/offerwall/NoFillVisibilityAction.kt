/*
 * Switches the test-suite placement view to its no-fill state by hiding the auction summary and
 * showing the no-fill container.
 */
package com.fyber.offerwall

import android.view.View
import app.ads.TestSuitePlacementFragment

class NoFillVisibilityAction(private val auctionView: TestSuitePlacementFragment) : Function0<Unit> {

    override fun invoke() {
        auctionView.auctionSummary.summaryLayout.visibility = View.GONE
        auctionView.auctionNoFillContainer.visibility = View.VISIBLE
    }
}
