// Stand-in for the WheelPicker view (com.aigestudio.wheelpicker, not served here): a column of items of which one is
// selected. It shows the selected item; each tap turns the wheel on by one item, as one notch of a scroll would.
package com.aigestudio.wheelpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

open class WheelPicker(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var data: List<*> = emptyList<Any>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 24 * resources.displayMetrics.density
    }

    /** The position of the selected item. */
    var currentItemPosition = 0
        private set

    init {
        setOnClickListener { if (data.isNotEmpty()) setSelectedItemPosition((currentItemPosition + 1) % data.size) }
    }

    fun setData(data: List<*>) {
        this.data = data
        currentItemPosition = currentItemPosition.coerceIn(0, (data.size - 1).coerceAtLeast(0))
        invalidate()
    }

    fun setSelectedItemPosition(position: Int) {
        currentItemPosition = position.coerceIn(0, (data.size - 1).coerceAtLeast(0))
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        data.getOrNull(currentItemPosition)?.let { canvas.drawText(it.toString(), width / 2f, height / 2f + paint.textSize / 3, paint) }
    }
}
