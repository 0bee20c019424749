/*
 * Paints one trivia option by its state: applyStateStyle picks ripple, stroke and text color
 * resources for triviaItemEntity.state and applies them to textReady. The adapter sets
 * triviaItemEntity before each call. Calling earlier throws, because the field is lateinit.
 */
package com.dalnolor.haby.android.presentation.mechanics.trivia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnolor.haby.android.data.mechanics.model.TriviaItemEntity
import app.ui.binding.ItemTriviaOptionBinding
import com.dalnolor.haby.android.presentation.extension.setRippleColor
import com.dalnolor.haby.android.presentation.extension.setRippleStroke

class TriviaItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    val binding: ItemTriviaOptionBinding = ItemTriviaOptionBinding.bind(view)

    lateinit var triviaItemEntity: TriviaItemEntity

    /**
     * The initial ripple is kept by UNSELECTED, DISABLED and ANSWER_RIGHT_UNSELECTED. Both
     * INACTIVE states use the same three values as SELECTED, so in inactive sessions graded picks
     * look only picked.
     */
    fun applyStateStyle() {
        // Color resource ids for the option's ripple, stroke and text
        var rippleColor: Int = 2131099723
        // These are declared without a value, so every branch must set them. A new
        // TriviaItemStates constant will not compile until it gets a branch.
        val strokeColor: Int
        val textColor: Int
        when (triviaItemEntity.state) {
            TriviaViewModel.TriviaItemStates.SELECTED -> {
                rippleColor = 2131100546
                strokeColor = 2131099777
                textColor = 2131100558
            }
            TriviaViewModel.TriviaItemStates.UNSELECTED -> {
                strokeColor = 2131099912
                textColor = 2131099912
            }

            TriviaViewModel.TriviaItemStates.RIGHT -> {
                rippleColor = 2131099906
                strokeColor = 2131099907
                textColor = 2131100611
            }
            TriviaViewModel.TriviaItemStates.WRONG -> {
                rippleColor = 2131100564
                strokeColor = 2131100565
                textColor = 2131100612
            }
            TriviaViewModel.TriviaItemStates.DISABLED -> {
                strokeColor = 2131099910
                textColor = 2131099910
            }
            TriviaViewModel.TriviaItemStates.INACTIVE_WRONG -> {
                rippleColor = 2131100546
                strokeColor = 2131099777
                textColor = 2131100558
            }
            TriviaViewModel.TriviaItemStates.INACTIVE_RIGHT -> {
                rippleColor = 2131100546
                strokeColor = 2131099777
                textColor = 2131100558
            }
            TriviaViewModel.TriviaItemStates.ANSWER_RIGHT_UNSELECTED -> {
                strokeColor = 2131099806
                textColor = 2131100611
            }
        }

        binding.textReady.apply {
            setRippleColor(rippleColor)
            setRippleStroke(
                strokeColor,
                view.context.resources.getDimension(2131165606).toInt()
            )
            setTextColor(view.context.resources.getColor(textColor))
        }


    }

}
