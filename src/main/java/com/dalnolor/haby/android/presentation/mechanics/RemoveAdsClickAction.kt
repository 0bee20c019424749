/*
 * Only logs the remove-ads popup click event; it changes no popup or dialog state.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.repository.EventName

class RemoveAdsClickAction(
    private val fragment: MechanicsHostFragment
) : () -> Unit {
    override fun invoke() {
        fragment.trackEvent(EventName.REMOVE_ADS_SYSTEM_POPUP_CLICK)
    }

}
