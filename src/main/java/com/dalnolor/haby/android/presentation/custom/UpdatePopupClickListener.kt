package com.dalnolor.haby.android.presentation.custom

import android.view.View
import com.dalnolor.haby.android.data.networking.model.EventPayload
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName

/**
 * UpdatePopup's buttons: 0 close and 1 later skip the update, 2 starts it through the popup's close callback. Each
 * closes the popup and is tracked with the popup's update type.
 */
class UpdatePopupClickListener(private val popup: UpdatePopup, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        val event = if (index == 2) EventName.FORCE_UPDATE_START else EventName.FORCE_UPDATE_SKIP
        popup.viewModel.trackEvent(
            EventTrackRequestBody(
                eventName = event.stringValue,
                eventPayload = EventPayload(updateType = if (popup.isMandatory) "mandatory" else "optional")
            )
        )
        popup.dismissAllowingStateLoss()
        if (index == 2) popup.onCloseCallback?.invoke()
    }
}
