/*
 * Turns the notification permission dialog result into an analytics event sent through the
 * activity's auth view model, then hands the same flag back to the activity.
 */
package com.dalnolor.haby.android.presentation

import androidx.activity.result.ActivityResultCallback
import com.dalnolor.haby.android.data.networking.model.EventTrackRequestBody
import com.dalnolor.haby.android.data.repository.EventName

class NotificationPermissionCallback(
    val activity: MainActivity
) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(isGranted: Boolean) {
        // True maps to the popup-yes event name and false to popup-no, sent as the request body's
        // eventName.
        val hint = if (isGranted) {
            EventName.NOTIFICATIONS_SYSTEM_POPUP_YES.stringValue
        } else {
            EventName.NOTIFICATIONS_SYSTEM_POPUP_NO.stringValue
        }
        activity.getAuthViewModel().trackEvent(
            EventTrackRequestBody(eventName = hint)
        )
        // The event is queued before the activity reacts, using the same isGranted value.
        activity.requestNotificationPermission(isGranted)
    }
}
