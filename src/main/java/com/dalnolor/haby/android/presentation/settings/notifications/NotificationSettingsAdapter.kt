/*
 * Binds the notification settings list: each row shows an item's title and a control for each of
 * its methods. showSwitch picks the mode at bind time. When true, only the FIREBASE method gets a
 * switch. When false, EMAIL and FIREBASE get icons whose taps go through
 * NotificationSettingClickListener. Both paths write the new state into the method object held in
 * items, then call onClicked.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dalnolor.haby.android.presentation.settings.notifications.NotificationSettingCallback as DisplayResultCallback
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.NotificationSettingItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationSettingMethodTypes
import com.dalnolor.haby.android.presentation.extension.checkedChangeListener as setOnCheckedChanged
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe

class NotificationSettingsAdapter(
    private val context: Context,
    var items: List<NotificationSettingItemSchema>,
    private val onClicked: DisplayResultCallback
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Read only in onBindViewHolder, so a change reaches rows only as they are bound again.
     * Assigning items does not notify the RecyclerView by itself either.
     */
    var showSwitch: Boolean = true

    /**
     * One view type per position keeps a recycled holder, and its ignoreChange flag, at the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val viewHolder = holder as NotificationSettingViewHolder
        val item = items[position]
        val showSwitch = this.showSwitch
        val callback = onClicked
        val binding = viewHolder.binding
        (binding.labelView as TextView).text = item.title
        // Methods of any other type are skipped. No view is hidden here, so views stay as the
        // layout or an earlier bind left them.
        item.methods.forEach { method ->
            when {
                method.type == NotificationSettingMethodTypes.EMAIL.stringValue -> {
                    if(!showSwitch) {
                        binding.ivEmail.apply {
                            visibility = View.VISIBLE
                            setImageResource(if(method.isEnabled) R.drawable.ic_settings_notify_enabled else R.drawable.ic_settings_notify_disabled)
                            // The image is chosen only at bind time. A tap changes the model, and
                            // the icon changes once the row is bound again.
                            setOnClickListenerSafe(action = NotificationSettingClickListener(item, method, callback, 0))
                        }
                    }
                }
                method.type == NotificationSettingMethodTypes.FIREBASE.stringValue -> {
                    if(showSwitch) {
                        val switchButton = binding.switchButton
                        switchButton.apply {
                            visibility = View.VISIBLE
                            // A user toggle writes checked into the method before calling back. A
                            // change made from code below is skipped once through ignoreChange.
                            setOnCheckedChanged { checked ->
                                if(viewHolder.ignoreChange) {
                                    viewHolder.ignoreChange = false
                                } else {
                                    method.isEnabled = checked
                                    callback(item, method, checked)
                                }
                            }
                            // The flag is raised only when the value differs, because a
                            // CompoundButton reports no change when set to its current value. A
                            // flag left raised would swallow the user's next toggle.
                            if(isChecked != method.isEnabled) {
                                viewHolder.ignoreChange = true
                                isChecked = method.isEnabled
                            }
                        }
                    } else {
                        binding.ivPhone.apply {
                            visibility = View.VISIBLE
                            setImageResource(if(method.isEnabled) R.drawable.ic_settings_notify_pushes_enabed else R.drawable.ic_settings_notify_pushes_disabled)
                            // Channel 1 marks the push icon; the email icon uses 0.
                            setOnClickListenerSafe(action = NotificationSettingClickListener(item, method, callback, 1))
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_notification_settings, parent, false)
        return NotificationSettingViewHolder(view)
    }
}
