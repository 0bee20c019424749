/*
 * Backs the test suite's placements list through BaseListAdapter. createView inflates an empty
 * row, and bindView fills it from the placement at that position. getCount and getItem read the
 * current placements list, which callers can replace.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.R

/** The test suite's placements list: a placement's name, id and ad type in each row. */
class PlacementListAdapter(
    inflater: LayoutInflater,
    var placements: List<TestSuitePlacement>
) : BaseListAdapter(inflater) {

    override fun createView(position: Int, inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.fb_row_fyber_placement, parent, false)

    override fun getItem(index: Int): TestSuitePlacement = placements[index]

    /**
     * The item is cast to TestSuitePlacement, so an item of any other type throws a
     * ClassCastException.
     */
    override fun bindView(convertView: View, item: Any) {
        (item as TestSuitePlacement).run {
            convertView.findViewById<TextView>(R.id.text_placement_name).text = name
            // A placement with id 42 shows as "ID: 42".
            convertView.findViewById<TextView>(R.id.text_placement_id).text = "ID: $id"
            val typeView = convertView.findViewById<TextView>(R.id.text_placement_type)
            val icon = convertView.findViewById<ImageView>(R.id.placement_type_icon)
            when (adType) {
                Constants.AdType.INTERSTITIAL -> {
                    typeView.setText(R.string.fb_ts_network_placement_type_interstitial)
                    icon.setImageResource(R.drawable.fb_ic_interstitial)
                }
                Constants.AdType.REWARDED -> {
                    typeView.setText(R.string.fb_ts_network_placement_type_rewarded)
                    icon.setImageResource(R.drawable.fb_ic_rewarded)
                }
                Constants.AdType.BANNER -> {
                    // Banners use one format string with the size filled in: MREC for MREC
                    // placements and SMART for all others.
                    typeView.text = typeView.context.getString(
                        R.string.fb_ts_network_placement_type_banner, if (isMrec) "MREC" else "SMART"
                    )
                    icon.setImageResource(R.drawable.fb_ic_banner)
                }
                else -> {
                    // An ad type outside these three shows in its string form, with a warning
                    // icon.
                    typeView.text = adType.toString()
                    icon.setImageResource(R.drawable.fb_ic_warning)
                }
            }
        }
    }

    override fun getCount(): Int = placements.size

    /**
     * Ids are only positions, so an item's id changes when the list is replaced.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
