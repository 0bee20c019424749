/*
 * Deferred callback that shows the time offer only if it was built with enabled set to true;
 * otherwise invoking it does nothing.
 */
package com.dalnolor.haby.android.presentation.main

internal typealias TimeOfferCallback = HomeFragmentShowTimeOfferPopup1

internal class HomeFragmentShowTimeOfferPopup1(
    private val enabled: Boolean,
    private val fragment: HomeFragment,
) :
    () -> Unit {
    override fun invoke() {
        if (enabled) {
            fragment.showTimeOffer()
        }
    }
}
