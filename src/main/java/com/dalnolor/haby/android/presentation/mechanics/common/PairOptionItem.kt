/*
 * Tappable label for one side of a pair-matching question, driven by a PairOptionItemEntity. The
 * init block binds the layout, paints the current state and, once the label is laid out, hides the
 * side circle that the entity never uses. updateState reads entity.state to pick ripple, stroke
 * and text colors and circle visibility. The view does not observe the entity, so updateState must
 * be called again after its state changes. A tap on the label hands the entity to onClicked.
 */
package com.dalnolor.haby.android.presentation.mechanics.common

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalnolor.haby.android.data.mechanics.model.PairOptionItemEntity
import com.dalnolor.haby.android.presentation.extension.setMarginEnd
import com.dalnolor.haby.android.presentation.extension.setMarginStart
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.extension.setRippleColor
import com.dalnolor.haby.android.presentation.extension.setRippleStroke
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import app.ui.binding.ThreeTextBinding

class PairOptionItem(
    context: Context,
    val entity: PairOptionItemEntity,
    private val onClicked: (PairOptionItemEntity) -> Unit,
) : FrameLayout(context), View.OnClickListener {

    val binding: ThreeTextBinding

    init {
        LayoutInflater.from(context)
            .inflate(2131558716, this, true)
        val root = this
        binding = ThreeTextBinding.bind(root)
        updateState()
        // Options keep only the right circle and lose the label's start margin; other items keep
        // only the left circle and lose the end margin. updateState never makes the other side
        // visible, so this holds for the item's lifetime.
        binding.textLabel.whenLaidOut {
            if (entity.isOption) {
                binding.circleLeft.visibility = View.GONE
                binding.textLabel.setMarginStart(0)
            } else {
                binding.circleRight.visibility = View.GONE
                binding.textLabel.setMarginEnd(0)
            }
        }
    }

    fun updateState() {
        binding.textLabel.text = entity.label
        // Registers the listener again on every update; the label, not the whole item, receives
        // taps.
        binding.textLabel.setOnClickListenerSafe(this)

        // These are the defaults used when a state does not override them: OPTION_UNSELECTED keeps
        // all three, and OPTION_SELECTED changes only the stroke.
        var rippleColor: Int = resources.getColor(2131099723)
        var strokeColor: Int = resources.getColor(2131099912)
        var textColor: Int = resources.getColor(2131099912)
        // Shows the circle on the item's own side, which OPTION_UNSELECTED then hides again.
        if (entity.isOption)
            binding.circleRight.visibility = View.VISIBLE
        else
            binding.circleLeft.visibility = View.VISIBLE
        when (entity.state) {
            PairOptionItem.PairOptionStates.OPTION_UNSELECTED -> {
                binding.circleLeft.visibility = View.GONE
                binding.circleRight.visibility = View.GONE
            }
            PairOptionItem.PairOptionStates.OPTION_SELECTED -> {
                strokeColor =
                    entity.pairColor
            }
            PairOptionItem.PairOptionStates.OPTION_HAS_PAIR -> {
                strokeColor =
                    entity.pairColor
                // In night mode a paired label keeps the default text color; otherwise its text
                // takes the pair color as well.
                textColor = when (context.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
                    Configuration.UI_MODE_NIGHT_YES -> resources.getColor(2131099912)
                    else -> entity.pairColor
                }
            }
            PairOptionItem.PairOptionStates.RIGHT_PAIR -> {
                rippleColor =
                    resources.getColor(2131099906)
                strokeColor = resources.getColor(2131099907)
                textColor = (resources.getColor(2131100611))
            }
            PairOptionItem.PairOptionStates.WRONG_PAIR -> {
                rippleColor =
                    resources.getColor(2131100564)
                strokeColor = resources.getColor(2131100565)
                textColor = (resources.getColor(2131100612))
            }
        }
        binding.textLabel.setRippleColor(
            0,
            rippleColor
        )
        // The label and both circles get the same ripple and stroke; the stroke width reuses the
        // dimension resource that ConnectorDrawView uses for its line.
        binding.textLabel.setRippleStroke(
            0,
            resources.getDimension(2131165348).toInt(),
            strokeColor
        )
        binding.circleLeft.setRippleColor(
            0,
            rippleColor
        )
        binding.circleLeft.setRippleStroke(
            0,
            resources.getDimension(2131165348).toInt(),
            strokeColor
        )
        binding.circleRight.setRippleColor(
            0,
            rippleColor
        )
        binding.circleRight.setRippleStroke(
            0,
            resources.getDimension(2131165348).toInt(),
            strokeColor
        )
        binding.textLabel.setTextColor(textColor)
    }

    override fun onClick(view: View) {
        onClicked(entity)
    }

    enum class PairOptionStates {
        OPTION_UNSELECTED,
        OPTION_SELECTED,
        OPTION_HAS_PAIR,
        RIGHT_PAIR,
        WRONG_PAIR
    }
}
