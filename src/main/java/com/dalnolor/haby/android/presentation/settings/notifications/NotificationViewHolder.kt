/*
 * Holds one notification row, binding its views once through LessonCardBinding.bindNotification on
 * creation. NotificationsAdapter fills those views on each bind.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.LessonCardBinding

class NotificationViewHolder(val view: View) : ViewHolder(view) {
    val binding = LessonCardBinding.bindNotification(view)

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
