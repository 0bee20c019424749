/*
 * Draws one pair option as a framed text label whose text, stroke and ripple colors follow the
 * entity's pair state. The constructor inflates the text frame into this layout and paints it once
 * via bindState, which reads the label and state from the entity afresh on every call.
 */
package com.dalnolor.haby.android.presentation.mechanics.image_text_gap

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.android.presentation.extension.setRippleColor
import com.dalnolor.haby.android.presentation.extension.setRippleStroke
import com.dalnolor.haby.android.presentation.mechanics.common.PairOptionItem.PairOptionStates
import app.ui.binding.FrameTextBinding

@SuppressLint("ViewConstructor")
    class PairOptionItemView(
        context: Context,
        val entity: PairOptionItemEntity
    ) : FrameLayout(context) {

        val binding = FrameTextBinding.inflate(LayoutInflater.from(context), this)

        init {
            bindState()
        }

        fun bindState() {
            binding.textLabel.text = entity.label

            // These defaults stay for any state the when below does not list: base text color, a
            // transparent black stroke and a white ripple.
            var textColor = resources.getColor(R.color.colorBaseText)
            var strokeColor = resources.getColor(R.color.colorBlackTransparent)
            var rippleColor = Color.WHITE

            // Selected only outlines in the pair color, a made pair also tints the text with it,
            // and checked pairs switch to green or to the pair 5 color, each with a light ripple
            // to match.
            when (entity.state) {
                PairOptionStates.OPTION_SELECTED -> {
                    strokeColor = entity.pairColor
                }
                PairOptionStates.OPTION_HAS_PAIR -> {
                    textColor = entity.pairColor
                    strokeColor = entity.pairColor
                }
                PairOptionStates.RIGHT_PAIR -> {
                    textColor = resources.getColor(R.color.colorGreen)
                    strokeColor = resources.getColor(R.color.colorGreen)
                    rippleColor = resources.getColor(R.color.colorLightGreen)
                }
                PairOptionStates.WRONG_PAIR -> {
                    textColor = resources.getColor(R.color.colorPair5)
                    strokeColor = resources.getColor(R.color.colorPair5)
                    rippleColor = resources.getColor(R.color.colorLightRed)
                }
                else -> {}
            }

            binding.textLabel.setRippleColor(Color.TRANSPARENT, rippleColor)
            binding.textLabel.setRippleStroke(
                Color.TRANSPARENT,
                resources.getDimension(R.dimen.strokeSizeSmall).toInt(),
                strokeColor
            )
            binding.textLabel.setTextColor(textColor)
        }
    }
