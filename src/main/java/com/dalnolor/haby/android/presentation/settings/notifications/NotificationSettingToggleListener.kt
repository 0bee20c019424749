/*
 * Turns a switch's checked-state callback into a settings update. If the view holder's
 * ignoreChange flag is set, it skips the update. Otherwise it writes the new value into the item's
 * method of the same type and reports item, method and value to onToggle.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import com.dalnolor.haby.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationSettingMethodSchema

class NotificationSettingToggleListener(val state: NotificationSettingViewHolder, val itemSchema: NotificationSettingItemSchema, val onToggle: (itemSchema: NotificationSettingItemSchema?, methodSchema: NotificationSettingMethodSchema?, isEnabled: Boolean) -> Unit, val methodSchema: NotificationSettingMethodSchema) : (Boolean) -> Unit {
    override fun invoke(newChecked: Boolean) {
        // A set flag swallows exactly one callback and clears itself, so the next change is
        // reported again.
        if (state.ignoreChange) {
            state.ignoreChange = false
        } else {
            // If no method of that type exists, nothing is written and onToggle receives null.
            val updatedMethodSchema = itemSchema.methods.firstOrNull { it.type == methodSchema.type }
            updatedMethodSchema?.isEnabled = newChecked
            onToggle(itemSchema, updatedMethodSchema, newChecked)
        }
    }
}
