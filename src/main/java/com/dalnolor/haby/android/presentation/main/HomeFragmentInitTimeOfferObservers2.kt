/*
 * Observer whose value is unused; any emission makes the fragment refresh the time offer.
 */
package com.dalnolor.haby.android.presentation.main

internal class HomeFragmentInitTimeOfferObservers2(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        fragment.refreshTimeOffer()
    }
}
