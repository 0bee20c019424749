/*
 * Shows one item of the columns screen as a card whose look follows its entity's state. The
 * constructor wires the click, places the arrow by whether the item is an option, then calls
 * updateView; after changing columnItemEntity or its state, call updateView again to redraw.
 */
package com.dalnolor.haby.android.presentation.mechanics.columns

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fyber.fairbid.sdk.R
import com.dalnolor.haby.android.data.mechanics.model.ColumnItemEntity
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import app.ui.binding.ColumnItemBinding
import util.dp

/**
 * Clicks pass whatever columnItemEntity holds at click time, since the listener reads the var when
 * it fires.
 */
class ColumnItemView(
    context: Context,
    var columnItemEntity: ColumnItemEntity,
    val onClick: ((columnItemEntity: ColumnItemEntity) -> Unit)?
) : FrameLayout(context) {

    val binding: ColumnItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_column_item, this, true)
        binding = ColumnItemBinding.bind(this)

        binding.imageRippleEffect.setOnClickListenerSafe {
            onClick?.invoke(columnItemEntity)
        }

        // Non-options flip the arrow upside down; options keep it upright and pin it to the bottom
        // end corner.
        if (!columnItemEntity.isOption) {
            binding.imgArrow.scaleY = -1f
        } else {
            (binding.imgArrow.layoutParams as LayoutParams).gravity = Gravity.END or Gravity.BOTTOM
        }

        updateView()
    }

    fun updateView() {
        // A DISABLE item keeps its last drawn look.
        if (columnItemEntity.state == ItemStates.DISABLE) return
        binding.apply {
            // The bottom corners are set back on each call, since the CORRECT branch may have
            // zeroed them.
            roundedView.setBottomLeftCornerRadius(12f.dp())
            roundedView.setBottomRightCornerRadius(12f.dp())

            imgBorder.visibility = VISIBLE
            textTitle.text = columnItemEntity.label
            // An option that is not CORRECT draws its ripple and background at the SELECTED level
            // and its border at DEFAULT whatever its state, so an INCORRECT option differs only by
            // text color.
            if (columnItemEntity.isOption && columnItemEntity.state != ItemStates.CORRECT) {
                imageRippleEffect.background.level = ItemStates.SELECTED.ordinal
                imgBorder.background.level = ItemStates.DEFAULT.ordinal
                imgBackground.background.level = ItemStates.SELECTED.ordinal
            } else {
                imageRippleEffect.background.level = columnItemEntity.state.ordinal
                imgBorder.background.level = columnItemEntity.state.ordinal
                imgBackground.background.level = columnItemEntity.state.ordinal
            }

            when (columnItemEntity.state) {
                ItemStates.DEFAULT ->
                    textTitle.setTextColor(resources.getColor(R.color.secondary))
                ItemStates.SELECTED ->
                    textTitle.setTextColor(resources.getColor(R.color.default_primary))
                // A correct item drops its border and squares its bottom corners if it is an
                // option, its top corners otherwise.
                ItemStates.CORRECT -> {
                    imgBorder.visibility = GONE
                    textTitle.setTextColor(resources.getColor(R.color.success_primary))
                    if (columnItemEntity.isOption) {
                        roundedView.setBottomLeftCornerRadius(0f)
                        roundedView.setBottomRightCornerRadius(0f)
                    } else {
                        roundedView.setTopLeftCornerRadius(0f)
                        roundedView.setTopRightCornerRadius(0f)
                    }
                }
                ItemStates.INCORRECT ->
                    textTitle.setTextColor(resources.getColor(R.color.incorrect))
                else -> Unit
            }

        }
    }

    companion object {
        const val NO_ID = 0
    }
}

/** The name the columns screen builds its items by. */
typealias ColumnItem = ColumnItemView
