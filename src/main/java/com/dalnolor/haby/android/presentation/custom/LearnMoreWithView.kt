package com.dalnolor.haby.android.presentation.custom

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.ViewLearnMoreWithBinding
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.presentation.extension.setOnClickListenerSafe
import com.dalnolor.haby.android.presentation.lesson.TheoryTypesView

/**
 * One theory a lesson also offers, in its "learn more with" panel: the theory's icon and label; a tap hands
 * the theory's type to listener.
 */
@SuppressLint("ViewConstructor")
class LearnMoreWithView(
    context: Context,
    val theoryType: TheoryTypesView.TheoryType,
    label: String,
    listener: ((type: TheoryTypesView.TheoryType) -> Unit)?
) : FrameLayout(context) {

    val binding: ViewLearnMoreWithBinding =
        ViewLearnMoreWithBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.textLabel.text = label
        binding.imageIcon.setImageResource(
            when (theoryType) {
                TheoryTypesView.TheoryType.VIDEO, TheoryTypesView.TheoryType.AUDIO -> R.drawable.ic_play_lesson
                else -> R.drawable.ic_puzzle_moves
            }
        )
        binding.root.setOnClickListenerSafe { listener?.invoke(theoryType) }
    }
}
