package com.dalnolor.haby.android.presentation.topics.tabs

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.widget.TextView
import com.dalnolor.haby.android.R

/**
 * Draws the text twice: white clipped to the left progress fraction, grey for the rest. Progress
 * is expected in 0..1, e.g. width 200 and 0.25 split at 50px.
 */
class ProgressTextView(context: Context, private val card: RecentTopicCard) : TextView(context) {
    override fun draw(canvas: Canvas) {
        // Set the text color for the part up to the progress
        canvas.save()
        setTextColor(Color.WHITE)
        canvas.clipRect(Rect(0, 0, (width * card.getProgress()).toInt(), height))

        super.draw(canvas)
        canvas.restore()

        // Set the text color for the rest of the text
        canvas.save()
        setTextColor(resources.getColor(R.color.grey_2))
        canvas.clipRect(Rect((width * card.getProgress()).toInt(), 0, width, height))
        // Draw the text
        super.draw(canvas)
        canvas.restore()
    }
}
