/*
 * Deferred interstitial slot load through APSAdapter's slot loader, skipped while that loader is
 * null.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adapters.APSAdapter

class InterstitialSlotLoadAction(
    private val slot: String
) : () -> Unit {
    override fun invoke() {
        APSAdapter.slotLoader?.loadAPSInterstitialSlot(slot)
    }
}
