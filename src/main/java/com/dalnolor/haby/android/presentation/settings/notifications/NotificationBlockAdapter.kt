/*
 * Shows notifications grouped by day. Each outer row carries a date title and a nested
 * CustomRecyclerView listing that block's messages. onCreateViewHolder inflates the row and adds
 * the divider. onBindViewHolder sets the title and gives the nested list a new
 * NotificationsAdapter each time. The same onClicked goes to every inner adapter, so a tap on any
 * notification reaches one callback.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.custom.CustomRecyclerView
import com.dalnolor.haby.android.presentation.extension.addDrawableDecoration as addDivider
import java.text.DateFormat
import java.util.Date

class NotificationBlockAdapter(
    private val context: Context,
    private val notificationRecyclerDivider: Drawable,
    private val todayLabel: String,
    var items: List<NotificationBlockItemSchema>,
    private val onClicked: (Any) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Each position is its own view type, so the RecyclerView reuses a row holder only at the same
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
        val viewHolder = holder as NotificationBlockViewHolder
        val block = items[position]
        // block.date is read as epoch milliseconds. A date that falls today shows todayLabel; any
        // other date shows the default locale's medium date format.
        val binding = viewHolder.binding
        (binding.titleText as TextView).text = if(DateUtils.isToday(block.date)) todayLabel else DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(block.date))
        val recyclerView = binding.recyclerView as CustomRecyclerView
        recyclerView.adapter = NotificationsAdapter(
            context,
            block.messages,
            onClicked
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_notification_block, parent, false)
        // The divider is added here, once per holder, rather than in onBindViewHolder, so
        // rebinding a row does not add it again.
        val viewHolder = NotificationBlockViewHolder(view)
        (viewHolder.binding.recyclerView as CustomRecyclerView).addDivider(notificationRecyclerDivider)
        return viewHolder
    }
}
