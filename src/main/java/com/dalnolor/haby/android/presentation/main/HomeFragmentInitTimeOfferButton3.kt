/*
 * No-argument callback that only asks the fragment to show the time offer.
 */
package com.dalnolor.haby.android.presentation.main

internal class HomeFragmentInitTimeOfferButton3(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.showTimeOffer()
    }
}
