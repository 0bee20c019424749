/*
 * Fills a list view with one row per test-suite ad unit, showing its name and id and an icon
 * chosen from the adapter's single ad type.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.R

class PlacementListAdapter3(
    inflater: LayoutInflater,
    val adType: Constants.AdType
) : BaseListAdapter(inflater) {

    /**
     * Replacing this list changes getCount and getItem on the next read; nothing here tells the
     * view to redraw.
     */
    var placements: List<TestSuiteAdUnit> = emptyList()

    override fun createView(
        position: Int,
        inflater: LayoutInflater,
        parent: ViewGroup
    ): View = inflater.inflate(R.layout.fb_row_fyber_placement, parent, false)

    /**
     * An index outside placements throws IndexOutOfBoundsException.
     */
    override fun getItem(index: Int): TestSuiteAdUnit = placements[index]

    override fun bindView(convertView: View, item: Any) {
        (item as TestSuiteAdUnit).run {
            convertView.findViewById<TextView>(R.id.text_placement_name).text = name
            convertView.findViewById<TextView>(R.id.text_placement_id).text = "ID: $id"
            // The type label is hidden, which leaves the icon as the row's only type marker.
            convertView.findViewById<TextView>(R.id.text_placement_type).visibility = View.GONE
            // Every row gets the same icon because it depends on adType, not on the item; types
            // other than the three listed get the warning icon.
            convertView.findViewById<ImageView>(R.id.placement_type_icon).setImageResource(
                when (adType) {
                    Constants.AdType.INTERSTITIAL -> R.drawable.fb_ic_interstitial
                    Constants.AdType.REWARDED -> R.drawable.fb_ic_rewarded
                    Constants.AdType.BANNER -> R.drawable.fb_ic_banner
                    else -> R.drawable.fb_ic_warning
                }
            )
        }
    }

    override fun getCount(): Int = placements.size

    /**
     * Ids are positions, so they shift whenever the list is replaced.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
