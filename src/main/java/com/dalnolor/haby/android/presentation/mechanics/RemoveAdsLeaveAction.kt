/*
 * When the user leaves the remove-ads popup, logs the skip event and posts false to the
 * repository's ads-popup state.
 */
package com.dalnolor.haby.android.presentation.mechanics

import com.dalnolor.haby.android.data.repository.EventName

class RemoveAdsLeaveAction(
    private val fragment: MechanicsHostFragment
) : () -> Unit {
    override fun invoke() {
        fragment.trackEvent(EventName.REMOVE_ADS_SYSTEM_POPUP_SKIP)
        fragment.repository.adsPopupState.postValue(false)
    }

}
