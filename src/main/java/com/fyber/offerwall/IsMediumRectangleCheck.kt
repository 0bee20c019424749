/*
 * Returns true only when the display measures exactly 300 by 250 pixels in either orientation, so
 * any other size, such as 320 by 250, gives false.
 */
package com.fyber.offerwall

import app.ads.DisplayMetricsHelper

class IsMediumRectangleCheck(
    private val contextHolder:  DisplayMetricsHelper,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val width = contextHolder.context.resources.displayMetrics.widthPixels
        val height = contextHolder.context.resources.displayMetrics.heightPixels
        return width == 300 && height == 250 || height == 300 && width == 250
    }
}
