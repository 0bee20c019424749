/*
 * No-argument callback that opens the time-offer popup with source APP_OPEN and true as its second
 * argument.
 */
package com.dalnolor.haby.android.presentation.main

import com.dalnolor.haby.android.presentation.stores.TimeOfferPopup

internal class HomeFragmentInitTimeOfferButton2(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showTimeOfferPopup(
            TimeOfferPopup.SourceTypes.APP_OPEN,
            true,
        )
    }
}
