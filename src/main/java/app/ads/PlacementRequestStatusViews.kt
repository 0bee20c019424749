/*
 * Looks up the request status block's views once, at construction, from the given root: three
 * rows, each with a container, a label, a result icon and a loader.
 */
package app.ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.fyber.fairbid.sdk.R

/**
 * The placement screen's request status: one row each for the waterfall, the auction and the
 * programmatic load, each with its label, result icon and loader. The step and row names are the
 * same views.
 */
class PlacementRequestStatusViews(root: View) {
    /**
     * Construction throws a NullPointerException if the root has no view with this id; every later
     * lookup searches inside this view.
     */
    val view: View = root.findViewById(R.id.fb_placement_request_status)
    val container: View get() = view

    /**
     * All row lookups search under the status block rather than the whole root, so the row ids
     * only need to be unique within the block.
     */
    val row1Container: View = view.findViewById(R.id.fb_request_status_row_1)
    val firstStepText: TextView = view.findViewById(R.id.fb_request_status_row_1_label)
    val firstStepIcon: ImageView = view.findViewById(R.id.fb_request_status_row_1_icon)
    val firstStepLoader: View = view.findViewById(R.id.fb_request_status_row_1_loader)
    val row2Container: View = view.findViewById(R.id.fb_request_status_row_2)
    val secondStepText: TextView = view.findViewById(R.id.fb_request_status_row_2_label)
    val secondStepIcon: ImageView = view.findViewById(R.id.fb_request_status_row_2_icon)
    val secondStepLoader: View = view.findViewById(R.id.fb_request_status_row_2_loader)
    val row3Container: View = view.findViewById(R.id.fb_request_status_row_3)
    val thirdStepText: TextView = view.findViewById(R.id.fb_request_status_row_3_label)
    val thirdStepIcon: ImageView = view.findViewById(R.id.fb_request_status_row_3_icon)
    val thirdStepLoader: View = view.findViewById(R.id.fb_request_status_row_3_loader)

    val row1Label: TextView get() = firstStepText
    val row1Icon: ImageView get() = firstStepIcon
    val row2Label: TextView get() = secondStepText
    val row2Icon: ImageView get() = secondStepIcon
    val row3Label: TextView get() = thirdStepText
    val row3Icon: ImageView get() = thirdStepIcon

    /**
     * Read from the first row's label at construction, so it holds the layout's color only if no
     * code has recolored that label before then.
     */
    val defaultTextColor: Int = firstStepText.currentTextColor
    val defaultColor: Int get() = defaultTextColor
    /**
     * Resolved once, against the block's context, when this object is built.
     */
    val requestingColor: Int = ContextCompat.getColor(view.context, R.color.fb_ts_requesting)
}
