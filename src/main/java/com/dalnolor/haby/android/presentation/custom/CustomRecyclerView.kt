package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

@Suppress("unused")
class CustomRecyclerView(
    context: Context,
    attr: AttributeSet?
) : RecyclerView(context, attr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // To allow the RecyclerView to be full height do a custom override of the measure method
        val customHeightSpec =
            MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        // Shifting by 2 gives 536870911, which fits in the size bits MeasureSpec leaves below its
        // two mode bits.
        super.onMeasure(widthSpec, customHeightSpec)
    }
}
