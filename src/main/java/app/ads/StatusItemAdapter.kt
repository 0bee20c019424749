package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.sdk.R

/**
 * The integration status rows of a network's screen. A row shows its icon and title, and as second
 * line its detail text (when it has one) or its detail string resource (when set).
 */
class StatusItemAdapter(layoutInflater: LayoutInflater, var items: List<AdRequestParams>) : BaseListAdapter(layoutInflater) {
    override fun getCount() = items.size

    override fun getItemAt(position: Int): Any = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun inflateView(position: Int, inflater: LayoutInflater, parent: ViewGroup?): View =
        inflater.inflate(R.layout.fb_row_info_two_lines, parent, false)

    override fun bindView(view: View, item: Any?) {
        val row = item as AdRequestParams
        view.findViewById<ImageView>(R.id.primary_icon).setImageResource(row.maxDuration)
        view.findViewById<TextView>(R.id.text_first_line).setText(row.minDuration)
        val detail = view.findViewById<TextView>(R.id.text_second_line)
        when {
            row.cacheable -> detail.text = row.placement
            row.flags != 0 -> detail.setText(row.flags)
            else -> detail.text = ""
        }
        detail.visibility = if (detail.text.isEmpty()) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.secondary_icon).visibility = View.GONE
    }
}
