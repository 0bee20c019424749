/*
 * Lists the notifications of one day block. Each row gets a title, an optional message, an unread
 * dot, a relative or clock time, an optional remote icon and a type badge. onBindViewHolder sets
 * each of these views from one NotificationItemSchema, and a tap on the row passes that item to
 * onClicked. NotificationBlockAdapter creates a new instance per block on every bind.
 */
package com.dalnolor.haby.android.presentation.settings.notifications

import android.content.Context
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.NotificationItemSchema
import com.dalnolor.haby.android.data.networking.model.NotificationStatusTypes
import com.dalnolor.haby.android.data.networking.model.NotificationTypes
import com.dalnolor.haby.android.presentation.extension.loadImage
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class NotificationsAdapter(
    private val context: Context,
    private val items: List<NotificationItemSchema>,
    private val onClicked: (Any) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Each position is its own view type, so holders are reused only at the same position.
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
        val viewHolder = holder as NotificationViewHolder
        val item = items[position]
        val binding = viewHolder.binding
        (binding.actionView as TextView).text = item.title
        binding.textMessage.apply {
            // Null, empty or whitespace-only text hides the message line.
            visibility = if(item.text.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            text = item.text
        }
        // The unread dot shows for any status that is not equal to OPENED's string value.
        binding.imageNotificationCircle.visibility = if(item.status == NotificationStatusTypes.OPENED.stringValue) {
            View.GONE
        } else {
            View.VISIBLE
        }
        val dateText = binding.bodyView as TextView
        // createdAt is in epoch seconds, hence the factor of 1000. Only today's notifications get
        // a relative age, chosen by thresholds in seconds. For example, 45 s gives "Just now"; 150
        // s gives 150/60 = 2, so "2m"; 5,000 s gives "1h"; and 10,000 s gives 10,000/3,600 = 2, so
        // "2h".
        dateText.text = if(DateUtils.isToday(item.createdAt * 1000L)) {
            val createdAtMillis = item.createdAt * 1000L
            val now = Calendar.getInstance().timeInMillis
            val seconds = (now - createdAtMillis) / 1000L
            when {
                // A createdAt later than now gives negative seconds and also lands here.
                seconds < 60 -> {
                    "Just now"
                }
                seconds < (60 * 2) -> {
                    "1m"
                }
                seconds < (60 * 60) -> {
                    "${seconds / 60}m"
                }
                seconds < (60 * 60 * 2) -> {
                    "1h"
                }
                seconds < (60 * 60 * 24) -> {
                    "${seconds / (60 * 60)}h"
                }
                seconds < (60 * 60 * 24 * 2) -> {
                    "1d"
                }
                seconds < (60 * 60 * 24 * 30) -> {
                    "${seconds / (60 * 60 * 24)}d"
                }
                seconds < (60 * 60 * 24 * 30 * 2) -> {
                    "1m"
                }
                seconds < (60 * 60 * 24 * 30 * 12) -> {
                    "${seconds / (60 * 60 * 24 * 30)}m"
                }
                seconds < (60 * 60 * 24 * 30 * 12 * 2) -> {
                    "1y"
                }
                else -> {
                    "${seconds / (60 * 60 * 24 * 30 * 12)}y"
                }
            }
        } else {
            // Notifications from other days show only their clock time, in the default time zone
            // and locale.
            SimpleDateFormat("HH:mm").format(Date(item.createdAt * 1000L))
        }
        // With a null url, loadImage is not called and imageIcon keeps whatever it showed before.
        item.url?.let {
            val imageIcon = binding.imageIcon
            imageIcon.loadImage(it)
        }
        (binding.imageView as ImageView).setImageResource(if(item.type == NotificationTypes.PERSONAL.stringValue) R.drawable.ic_notification_personal else R.drawable.ic_notification_system)
        // ClickAction's kind 9 (that class is out of the build): the row hands its notification to onClicked.
        binding.root.setOnClickListenerSafe { onClicked(item) }
    }

    /**
     * viewType is ignored because every position uses the same item_notification layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false)
        return NotificationViewHolder(view)
    }
}
