package util

import android.content.Context

/** This many dp in pixels on the device's display. */
fun dpToPx(dp: Int): Int = DimensionUtils.dpToPx(dp)

/** This many dp in pixels on this context's display. */
fun Context.dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

/** This many dp in pixels on the device's display. */
fun Int.toPx(): Int = DimensionUtils.dpToPx(this)

/** This many dp in pixels on the device's display. */
fun Float.dp(): Float = DimensionUtils.dpToPxFloat(this)

/** A speed in dp per second, in pixels per second on this context's display. */
fun speedToPx(context: Context, speed: Number): Float = context.dpToPx(speed.toFloat())

/** These seconds as mm:ss. */
val Int.formattedTime: String get() = DimensionUtils.formatTime(this)

/** These seconds as mm:ss. */
fun Int.formatTime(): String = DimensionUtils.formatTime(this)
