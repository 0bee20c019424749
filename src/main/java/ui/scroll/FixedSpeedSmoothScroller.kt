/*
 * Smoothly scrolls a RecyclerView at a constant speed per inch and stops with the target item
 * aligned to the start edge on both axes.
 */
package ui.scroll

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class FixedSpeedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    /**
     * At 50 ms per inch divided by densityDpi, a 400 dpi screen gives 0.125 ms per pixel, so 1000
     * px takes 125 ms.
     */
    val millisecondsPerInch = 50f

    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return millisecondsPerInch / displayMetrics.densityDpi
    }

    public override fun getHorizontalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    public override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }
}
