/*
 * Passes the observed value, cast to String, to handleReferralCode only while a promo referral id
 * is stored.
 */
package com.dalnolor.haby.android.presentation.main

internal class HomeFragmentInitObservers6(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        if (fragment.viewModel.userDataStorage.promoReferralId != null) {
            fragment.handleReferralCode(it as String)
        }
    }
}
