/*
 * Handles every click on the rate popup through one listener whose integer code picks the action.
 * Codes 0 to 4 set the star rating, 5 to 8 choose a game, and 9 logs a close event and dismisses.
 * Any other code acts on the popup's current step: END finishes the flow, and every other step
 * ends with updateUI. The step is read before updateUI runs, so the branch taken depends on the
 * step the popup was in when tapped.
 */
package com.dalnolor.haby.android.presentation.profile.rate

import android.view.View
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// Shared click handler of the rate popup's views; firstArgument selects the action.
class RatePopupClickListener(val popup: RatePopup, val firstArgument: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (firstArgument) {
            // The star count is the code plus one; for example, code 2 gives three active stars.
            0 -> {
                popup.setActiveStarsCount(1)
            }
            1 -> {
                popup.setActiveStarsCount(2)
            }
            2 -> {
                popup.setActiveStarsCount(3)
            }
            3 -> {
                popup.setActiveStarsCount(4)
            }
            4 -> {
                popup.setActiveStarsCount(5)
            }
            5 -> {
                popup.onGameClicked(RatePopup.Games.TRIVIA)
            }
            6 -> {
                popup.onGameClicked(RatePopup.Games.WORD_SEARCH)
            }
            7 -> {
                popup.onGameClicked(RatePopup.Games.SENTENCE_GAPS)
            }
            8 -> {
                popup.onGameClicked(RatePopup.Games.TRUE_FALSE)
            }
            9 -> {
                popup.trackEvent(
                    EventTrackRequestBody(
                        eventName = EventName.RATE_US_POPUP_CLOSE.stringValue
                    )
                )
                // dismissAllowingStateLoss dismisses even if the host has already saved its state.
                popup.dismissAllowingStateLoss()
            }
            else -> {
                // At END the feedback stored in schema goes out as the completion payload and the
                // popup closes without calling updateUI.
                if (popup.step == RatePopup.RatePopupStep.END) {
                    popup.trackEvent(
                        EventTrackRequestBody(eventName = EventName.RATE_US_COMPLETE.stringValue,
                            eventPayload = EventPayload(
                                source = popup.schema.feedback),)
                    )
                    popup.dismissAllowingStateLoss()
                } else {
                    if (popup.step == RatePopup.RatePopupStep.THANKS) {
                        // Blank text in inputOther leaves any feedback already in schema
                        // unchanged.
                        if (!popup.binding.inputOther.text.toString().isBlank())
                            popup.schema.feedback = popup.binding.inputOther.text.toString()
                        // The coroutine is not tied to the popup's lifecycle, and updateUI below
                        // runs without waiting for it.
                        GlobalScope.launch { popup.rateAndLoadAccount() }
                    }
                    if (popup.step == RatePopup.RatePopupStep.START) {
                        popup.trackEvent(EventTrackRequestBody(eventName = EventName.RATE_US_START.stringValue))
                    }

                    // Reached for THANKS, START and any other non-END step, after the tracking
                    // above.
                    popup.updateUI()
                }
            }
        }
    }
}
