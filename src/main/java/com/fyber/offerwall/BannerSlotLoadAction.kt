/*
 * Deferred banner slot load through APSAdapter's slot loader, which does nothing while that loader
 * is null.
 */
package com.fyber.offerwall

import com.fyber.fairbid.adapters.APSAdapter

class BannerSlotLoadAction(
    private val slot: String,
    private val width: Int,
    private val height: Int
) : () -> Unit {
    override fun invoke() {
        APSAdapter.slotLoader?.loadAPSBannerSlot(slot, width, height)
    }
}
