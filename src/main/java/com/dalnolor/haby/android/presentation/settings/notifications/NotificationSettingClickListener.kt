/*
 * Handles a tap on a notification settings icon. It finds the method in itemSchema.methods whose
 * type matches methodSchema and sets its isEnabled to the opposite of methodSchema.isEnabled. It
 * then passes the setting, the found method and a flag to the callback.
 * NotificationSettingsAdapter creates one listener per bound icon, with channel 0 for email and 1
 * for push.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import android.view.View
import com.dalnolor.haby.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationSettingMethodSchema
import com.dalnolor.haby.android.presentation.settings.notifications.NotificationSettingCallback as DisplayResultCallback

/** What a notification settings row tells of a switched method: the setting, the method and whether it is on now. */
typealias NotificationSettingCallback = (NotificationSettingItemSchema, NotificationSettingMethodSchema?, Boolean) -> Unit

class NotificationSettingClickListener(
    private val itemSchema: NotificationSettingItemSchema,
    private val methodSchema: NotificationSettingMethodSchema,
    private val onClicked: DisplayResultCallback,
    private val channel: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both channel branches take the same steps.
        when(channel) {
            0 -> {
                // The first method with a matching type wins. If none matches, method is null and
                // nothing is changed, but onClicked still runs with null. The change is written
                // before onClicked, so the callback already sees it in itemSchema.
                val method = itemSchema.methods.firstOrNull { it.type == methodSchema.type }
                method?.let {
                    it.isEnabled = !methodSchema.isEnabled
                }
                onClicked(itemSchema, method, !methodSchema.isEnabled)
            }
            else -> {
                val method = itemSchema.methods.firstOrNull { it.type == methodSchema.type }
                method?.let {
                    it.isEnabled = !methodSchema.isEnabled
                }
                onClicked(itemSchema, method, !methodSchema.isEnabled)
            }
        }
    }
}
