/*
 * Scrolls at 250/densityDpi ms per pixel, which is ten times slower than LinearSmoothScroller's
 * default of 25 ms per inch.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
        250F / displayMetrics.densityDpi
}
