package com.fyber.offerwall

import android.graphics.Bitmap

/** How a screenshot of a shown ad is encoded: a is the name reported, b the bitmap's compression. */
enum class ScreenshotFormat(val a: String, val b: Bitmap.CompressFormat) {
    JPEG("jpeg", Bitmap.CompressFormat.JPEG),
    PNG("png", Bitmap.CompressFormat.PNG)
}
