/*
 * Opens the remove-ads paywall on click, wires its dismiss, leave and remove-ads callbacks to
 * sibling actions, then marks the ads popup as shown and logs the click.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.stores.RemoveAdsPaywallDialog

class AdsFreeClickAction(
    private val fragment: MechanicsHostFragment
) : () -> Unit {
    override fun invoke() {
        // ResetDialogShownAction clears this flag when the paywall is dismissed, so taps while it
        // is open are ignored.
        if (!fragment.isDialogShown) {
            fragment.isDialogShown = true
            val removeAdsPaywallDialog = RemoveAdsPaywallDialog()
            removeAdsPaywallDialog.onDismissCallback = ResetDialogShownAction(fragment)
            removeAdsPaywallDialog.onLeaveClick = RemoveAdsLeaveAction(fragment)
            removeAdsPaywallDialog.onRemoveAdsClick = RemoveAdsClickAction(fragment)
            removeAdsPaywallDialog.show(fragment.getChildFragmentManager(), "javaClass")
            fragment.repository.adsPopupState.postValue(true)
            fragment.trackEvent(EventName.ADS_FREE_CLICK)
        }
    }

}
