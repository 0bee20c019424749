package com.dalnolor.haby.android.presentation.settings.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.MultiStateBinding

/**
 * Holds one settings row's views and its switch-skip flag.
 */
class NotificationSettingViewHolder(val view: View) : ViewHolder(view) {
    val binding = MultiStateBinding.bindSetting(view)

    // Set before the switch is changed from code, so its listener can skip that change
    var ignoreChange = false
}
