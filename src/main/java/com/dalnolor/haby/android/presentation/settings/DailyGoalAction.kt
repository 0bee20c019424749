/*
 * Handles a tap on the daily goal setting. It shows a skippable GoalsPopup in the settings
 * fragment's child fragment manager, then reports a profile daily goal click through that
 * fragment's view model.
 */
package com.dalnolor.haby.android.presentation.settings

import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.auth.onboarding.goals.GoalsPopup

class DailyGoalAction(private val settingsFragment: SettingsFragment): () -> Unit {

    override fun invoke() {
        val goalsPopup = GoalsPopup()
        // The tag is the literal text "javaClass".
        goalsPopup.showWithOptions(
            settingsFragment.childFragmentManager,
            "javaClass",
            canSkip = true,
            false
        )

        // Only the event name is set in the request body here.
        settingsFragment.viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = EventName.PROFILE_DAILY_GOAL_CLICK.stringValue
            )
        )
    }


}
