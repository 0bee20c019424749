/*
 * A NestedScrollView that reports zero bottom fading-edge strength, so no fade is drawn at the
 * bottom edge.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class CustomNestedScrollView(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs) {

    override fun getBottomFadingEdgeStrength(): Float {
        return 0.0F // Disable fading edge
    }

}
