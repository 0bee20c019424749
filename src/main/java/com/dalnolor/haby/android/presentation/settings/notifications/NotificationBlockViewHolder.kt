/*
 * Holds one day-block row and binds it once through ProgressTitleBinding; NotificationBlockAdapter
 * fills its title and nested list.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.binding.ProgressTitleBinding

class NotificationBlockViewHolder(val view: View) : ViewHolder(view) {
    val binding = ProgressTitleBinding.bind(view)
}
