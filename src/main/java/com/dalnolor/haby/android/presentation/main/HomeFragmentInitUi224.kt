/*
 * Observer for a Boolean close result. When the value is true it records a save-closed event, and
 * in either case it then shows the home content.
 */
package com.dalnolor.haby.android.presentation.main

import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName

internal class HomeFragmentInitUi224(private val fragment: HomeFragment) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 as Boolean)
            fragment.viewModel.trackEvent(
                EventTrackRequestBody(
                    eventName = EventName.SAVE_CLOSED.stringValue,
                ),
            )
        fragment.showContent()
    }
}
