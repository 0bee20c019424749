package com.dalnolor.haby.android.presentation.stores

/** Closes the time offer once the learner has seen that the restored subscription is active. */
class TimeOfferRestorePurchasesCallback(private val popup: TimeOfferPopup) : () -> Unit {
    override fun invoke() {
        popup.dismissAllowingStateLoss()
    }
}
