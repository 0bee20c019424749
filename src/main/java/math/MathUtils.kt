package math

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Rounding to the nearest whole number, halves away from zero.
 */
object MathUtils {
    @JvmStatic
    fun roundToInt(value: Float): Int = value.roundToInt()

    @JvmStatic
    fun roundToLong(value: Double): Long = value.roundToLong()
}
