/*
 * Shows ViewHelper's appropriate popup, first showing an active-days streak popup when the user's
 * active days exceed lessonIncrease. In that case it tracks an ACTIVE_DAYS_SHOWN event, shows the
 * streak popup and defers showAppropriatePopup to that popup's dismissal. Otherwise it calls
 * showAppropriatePopup directly. Both paths pass the same three arguments.
 */
package com.dalnolor.haby.android.presentation.custom

import com.dalnolor.haby.android.data.networking.model.AdsPlacementsType
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName
import com.dalnolor.haby.android.presentation.lesson.ActiveDaysStreakPopup

class ViewHelper6(viewHelper: ViewHelper) : (AdsPlacementsType, Int, Int?, Boolean, () -> Unit) -> Unit  {

    private val viewHelper = viewHelper
    override fun invoke(
        adsPlacementsType: AdsPlacementsType,
        lessonIncrease: Int,
        lessonId: Int?,
        addInChat: Boolean,
        onDismiss: () -> Unit,
    ) {
        // Records whether the streak popup took over, so the fallback below does not also call
        // showAppropriatePopup right away.
        var routineShown = false

        viewHelper.getStateValue().statistics.value?.let { user ->
            user.activeDays?.let { days ->

                if (days.value > lessonIncrease) {
                    // For example, days.value 5 with lessonIncrease 4 shows the streak popup,
                    // while 4 and 4 skip it.
                    val popup = ActiveDaysStreakPopup()
                    popup.streakDays = days.value
                    // Frozen and non-frozen entries are counted separately. A null activeDays list
                    // leaves both counts null.
                    val event = EventTrackRequestBody(
                        eventName = EventName.ACTIVE_DAYS_SHOWN.stringValue,
                        eventPayload = EventPayload(
                            lessonId = lessonId,
                            activeDaysWithoutFreezes =
                            days.activeDays?.filterNot { it.frozen }?.size,
                            activeDaysWithFreezes =
                            days.activeDays?.filter { it.frozen }?.size,
                        ),
                    )
                    viewHelper.viewModel.trackEvent(event)
                    // Deferring to the dismiss listener makes the two popups appear one after the
                    // other instead of overlapping.
                    popup.onDismissListener = {
                        viewHelper.showAppropriatePopup(
                            adsPlacementsType,
                            addInChat,
                            onDismiss,
                        )
                    }
                    popup.show(viewHelper.activity.supportFragmentManager, "javaClass")
                    routineShown = true
                }
            }
        }
        // This is also reached when statistics, activeDays or the comparison fail, so the
        // appropriate popup is still shown.
        if (!routineShown)
            viewHelper.showAppropriatePopup(
                adsPlacementsType,
                addInChat,
                onDismiss,
            )
    }
}
