package dimensions

import util.DimensionUtils

/** This many dp in pixels on the device's screen. */
fun Int.dpToPx(): Float = DimensionUtils.dpToPxFloat(toFloat())
