package com.dalnolor.haby.android.presentation.profile.bonus

import com.dalnolor.haby.android.presentation.profile.bonus.BonusDaysViewModel as BonusViewModel
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dalnolor.haby.android.R
import app.ui.binding.TwoImageTextBinding
import com.dalnolor.haby.android.presentation.extension.setTextColorRes

/**
 * A custom view class that represents a UI with an image and a text dedicated to a day bonus.
 * @param context A [Context] instance.
 * @param attrs A [AttributeSet] instance.
 */
class BonusItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * A binding object that shows UI elements on the screen.
     */
    val binding: TwoImageTextBinding

    /**
     * Initialize the binding property.
     */
    init {
        // Children must be inflated into this view before bind, which looks them up under it.
        LayoutInflater.from(context).inflate(R.layout.two_image_text, this, true)

        binding = TwoImageTextBinding.bind(this)
    }

    /**
     * This method is used to set a specific day to this view.
     * @param day The day of the bonus.
     * @param isAvailable A flag that determines whether the bonus of the day is shown as completed.
     * @param currentDay The user's current bonus day.
     * @param selectedDay The current selected bonus day in the carousel.
     */
    fun bindDay(
        day: BonusViewModel.BonusDays,
        isAvailable: Boolean,
        currentDay: BonusViewModel.BonusDays,
        selectedDay: BonusViewModel.BonusDays
    ) {
        // isAvailable drives the completed mark: shown when true, removed from layout when false.
        val imageViewVisibility = when (isAvailable) {
            true -> VISIBLE
            false -> GONE
        }

        // Any other day, SEVENTH included, keeps its image, label and completed mark as they were.
        // Only the background and text colour below are updated.
        when (day) {
            BonusViewModel.BonusDays.FIRST -> {
                binding.imageTwo.setImageResource(R.drawable.ic_bonus_1)
                binding.text.text = "Day 1"
                binding.imageCompleted.visibility = imageViewVisibility
            }
            BonusViewModel.BonusDays.SECOND -> {
                binding.imageTwo.setImageResource(R.drawable.ic_bonus_2)
                binding.text.text = "Day 2"
                binding.imageCompleted.visibility = imageViewVisibility
            }
            BonusViewModel.BonusDays.THIRD -> {
                binding.imageTwo.setImageResource(R.drawable.ic_bonus_3)
                binding.text.text = "Day 3"
                binding.imageCompleted.visibility = imageViewVisibility
            }
            BonusViewModel.BonusDays.FOURTH -> {
                binding.imageTwo.setImageResource(R.drawable.ic_bonus_4)
                binding.text.text = "Day 4"
                binding.imageCompleted.visibility = imageViewVisibility
            }
            BonusViewModel.BonusDays.FIFTH -> {
                binding.imageTwo.setImageResource(R.drawable.ic_bonus_5)
                binding.text.text = "Day 5"
                binding.imageCompleted.visibility = imageViewVisibility
            }
            BonusViewModel.BonusDays.SIXTH -> {
                binding.imageTwo.setImageResource(R.drawable.ic_bonus_6)
                binding.text.text = "Day 6"
                binding.imageCompleted.visibility = imageViewVisibility
            }
            else -> {}
        }

        val backgroundRes: Int
        val textColorRes: Int

        // Branch order matters: being current or selected outranks availability, so grey applies
        // only to unavailable days that are neither current nor selected. Current and selected
        // gets a black circle with white text, current only gets red text, and selected only gets
        // an outlined circle.
        if (day == currentDay && currentDay == selectedDay) {
            backgroundRes = R.drawable.black_circle
            textColorRes = R.color.white
        } else if (day == currentDay && day != selectedDay) {
            backgroundRes = 0
            textColorRes = R.color.accent_red
        } else if (day != currentDay && day == selectedDay) {
            backgroundRes = R.drawable.white_stroke_circle
            textColorRes = R.color.black
        } else if (!isAvailable) {
            backgroundRes = 0
            textColorRes = R.color.grey
        } else {
            backgroundRes = 0
            textColorRes = R.color.black
        }

        // Resource 0 removes any earlier background, so rebinding after a selection change drops
        // an old circle.
        binding.text.setBackgroundResource(backgroundRes)
        binding.text.setTextColorRes(textColorRes)
    }
}
