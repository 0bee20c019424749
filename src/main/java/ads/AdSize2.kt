/*
 * Describes an ad slot's width and height in density-independent units, which the pixel getters
 * scale by the screen density. findFittingSize tries mediumRectangle, then leaderboard, then
 * banner, returning the first that fits, or null.
 */
package ads

import android.content.Context

class AdSize2(val width: Int, val height: Int) {

    fun findFittingSize(): AdSize2? {
        for (adSize in arrayOf(mediumRectangle, leaderboard, banner)) {
            // Both dimensions must fit; a 400x100 slot fails 300x250 and 728x90, then matches
            // 320x50.
            if (width >= adSize.width && height >= adSize.height) return adSize
        }
        return null
    }

    fun getHeightPx(context: Context): Int {
        // Adding 0.5 before truncating rounds to nearest: 50 at density 2.625 gives 131.75, so
        // 131.
        return (height * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun getWidthPx(context: Context): Int {
        return  (width * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (other is AdSize2) return other.width == width && other.height == height
        return false
    }

    override fun hashCode(): Int {
        return 31 * width + height
    }

    override fun toString(): String {
        return "($width, $height)"
    }

    companion object {
        val banner = AdSize2(320, 50)
        val leaderboard = AdSize2(728, 90)
        val mediumRectangle = AdSize2(300, 250)
    }
}
