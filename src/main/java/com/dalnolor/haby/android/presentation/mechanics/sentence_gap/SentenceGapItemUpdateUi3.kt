/*
 * View callback that acts only when the item is in the OPTION_ENABLED state; every other state is
 * ignored. It first registers the item as its own drag listener, then starts a drag of the given
 * view, with the option id as plain-text clip data and the view as local state. Finally it marks
 * the item as drop-highlighted and restyles its label with a primary-colored ripple stroke and
 * text.
 */
package com.dalnolor.haby.android.presentation.mechanics.sentence_gap

import android.content.ClipData
import android.os.Build
import android.view.View
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setRippleColor
import com.dalnolor.haby.android.presentation.extension.setRippleStroke
import com.dalnolor.haby.android.presentation.extension.setTextColorRes

internal class SentenceGapItemUpdateUi3(private val item: SentenceGapItem) : (View) -> Unit {
    override fun invoke(v: View) {
        item.sentenceGapItemEntity.run {
            when (state) {
                SentenceGapViewModel.SentenceGapItemStates.OPTION_ENABLED -> {
                    item.setOnDragListener(item)
                    val dragShadowBuilder = View.DragShadowBuilder(v)
                    // The option id travels as the clip text so that a drop target can tell which
                    // option was dragged.
                    val clipData = ClipData.newPlainText("", id.toString())
                    // startDragAndDrop exists from API 24. This check uses a strict greater-than,
                    // so API 24 itself takes the older startDrag path.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                        v.startDragAndDrop(
                            clipData,
                            dragShadowBuilder,
                            v,
                            0
                        )
                    } else {
                        v.startDrag(clipData, dragShadowBuilder, v, 0)
                    }
                    // The highlight is applied after the drag starts, using a stroke width of
                    // dp_4.
                    item.dropHighlighted = true
                    item.binding.textLabel.run {
                        setRippleColor(R.color.colorDarkWhite, null)
                        setRippleStroke(
                            R.color.colorPrimary,
                            item.resources.getDimension(R.dimen.dp_4).toInt(),
                            null
                        )
                        setTextColorRes(R.color.colorPrimary)
                    }
                }
                else -> {}
            }
        }
    }
}
