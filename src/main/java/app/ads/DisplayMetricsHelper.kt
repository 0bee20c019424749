/*
 * Converts dp to pixels with the context's display density and reads screen size from an activity.
 * The large-screen and medium-rectangle flags are computed once, on first read, through lazy.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.fyber.offerwall.IsLargeScreenCheck
import com.fyber.offerwall.IsMediumRectangleCheck

class DisplayMetricsHelper(val context: Context) {

    val density = context.resources.displayMetrics.density

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5.0, so 5.
     */
    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    fun isEnabled(): Boolean = isLargeScreen

    fun isTablet(): Boolean = isLargeScreen

    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    val isLargeScreen by lazy(IsLargeScreenCheck(this))

    val isMediumRectangle by lazy(IsMediumRectangleCheck(this))
}
