package util

/** This many dp in pixels on the device's display. */
val Int.toPixels: Int
    get() = DimensionUtils.dpToPx(this)

/** This many dp in pixels on the device's display. */
val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)
