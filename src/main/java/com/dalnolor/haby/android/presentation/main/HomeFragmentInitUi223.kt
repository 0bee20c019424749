/*
 * No-argument callback that only records a save-button-tap event through the view model's
 * trackEvent, with no navigation or UI change.
 */
package com.dalnolor.haby.android.presentation.main

import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName

internal class HomeFragmentInitUi223(private val fragment: HomeFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.SAVE_BUTTON_TAP.stringValue,
            ),
        )
    }
}
