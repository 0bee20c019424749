/*
 * Reports whether the screen size class taken from screenLayout is large or bigger, so both large
 * and xlarge screens return true.
 */
package com.fyber.offerwall

import app.ads.DisplayMetricsHelper
import android.content.res.Configuration

class IsLargeScreenCheck(
    private val contextHolder: DisplayMetricsHelper,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val screenLayout = contextHolder.context.resources.configuration.screenLayout
        return (screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
