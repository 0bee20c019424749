package util

import android.content.res.Resources
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Screen measures for views laid out in code, on the device's display density.
 */
object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun dpToPxFloat(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** Seconds as a minutes:seconds timer, for example 75 as "01:15". */
    fun formatTime(seconds: Int): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}
