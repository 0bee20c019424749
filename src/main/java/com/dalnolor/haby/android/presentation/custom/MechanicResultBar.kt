/*
 * A ConstraintLayout inflates mechanic_result_bar into itself and shows a result through
 * setConfig. setConfig sets the button's enabled state and label, then styles the bar by the
 * nullable isSuccess: true gives green with a random positive message, false gives red with a
 * random negative one, and null shows a plain arrow and hides the flag, panel and title. Its last
 * step decides whether the whole bar is shown. Each call picks a new random message.
 */
package com.dalnolor.haby.android.presentation.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolor.haby.android.R
import app.ui.binding.MechanicResultBarBinding
import kotlin.random.Random

class MechanicResultBar constructor(context: Context, attributeSet: AttributeSet?) :
        ConstraintLayout(context, attributeSet, 0) {

    val binding: MechanicResultBarBinding

    init {
        // Because attachToRoot is true, the layout's children are added under this view, so
        // bind(this) finds them here.
        LayoutInflater.from(context).inflate(R.layout.mechanic_result_bar, this, true)
        binding = MechanicResultBarBinding.bind(this)
    }

    fun setConfig(config: MechanicResultBarConfig) {
        binding.button.setButtonEnabled(config.isEnabled)
        // Label 0 is a hidden bar's: the button keeps its text.
        if (config.label != 0) binding.button.setLabel(resources.getString(config.label))
        // isSuccess is nullable, so the else branch handles null, the neutral state.
        when (config.isSuccess) {
            true -> {
                binding.backgroundPanel.setBackgroundResource(R.drawable.bar_status_good)
                // The upper bound of nextInt is exclusive, so with 9 ids the index runs from 0 to
                // 8 and always lands in the list.
                binding.textTitle.setText(resources.getString(positiveMessageIds[Random.nextInt(0, positiveMessageIds.size)]))
                binding.textTitle.setTextColor(resources.getColor(R.color.green))
                binding.button.setButtonBackgroundResourceId(R.drawable.arrow_button_right_green)
                binding.buttonFlag.visibility = View.VISIBLE
                binding.backgroundPanel.visibility = View.VISIBLE
                binding.textTitle.visibility = View.VISIBLE
            }
            false -> {
                binding.backgroundPanel.setBackgroundResource(R.drawable.bar_status_bad)
                binding.textTitle.setText(resources.getString(negativeMessageIds[Random.nextInt(0, negativeMessageIds.size)]))
                binding.textTitle.setTextColor(resources.getColor(R.color.red))
                binding.button.setButtonBackgroundResourceId(R.drawable.arrow_button_right_red)
                binding.buttonFlag.visibility = View.VISIBLE
                binding.backgroundPanel.visibility = View.VISIBLE
                binding.textTitle.visibility = View.VISIBLE
            }
            else -> {
                // In the neutral case the text and colour of the title are left as they were,
                // because the title is hidden.
                binding.button.setButtonBackgroundResourceId(R.drawable.arrow_button_right)
                binding.buttonFlag.visibility = View.GONE
                binding.backgroundPanel.visibility = View.GONE
                binding.textTitle.visibility = View.GONE
            }
        }
        // This is applied after the styling and does not depend on isSuccess; GONE also frees the
        // bar's layout space.
        visibility = if (config.isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Shared by every instance; a message is picked at random, so the order of each list has
         * no effect.
         */
        val positiveMessageIds = listOf(R.string.message_nice_work, R.string.message_awesome, R.string.message_good_job, R.string.message_excellent, R.string.message_wow, R.string.message_well_done, R.string.message_that_is_awesome, R.string.message_congrats, R.string.message_you_are_the_best)
        val negativeMessageIds = listOf(R.string.message_that_is_too_bad, R.string.message_oh_no, R.string.message_not_so_bad, R.string.message_you_will_gete_it_next_time, R.string.message_almost, R.string.message_keep_trying)
    }
}
