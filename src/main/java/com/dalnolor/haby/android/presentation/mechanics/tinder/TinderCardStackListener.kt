/*
 * Reacts to card stack events for the sorting screen held by fragment. i stores the swipe
 * direction on the fragment, and c reads it to judge the card at the given position. c then
 * colours that card's border and the answer banner green or red, hides the banner after one
 * second, and on the last card sends every item's result and completes the mechanic. d sets the
 * flags on cardStackLayoutManager.k back to true, then either opens the results or animates the
 * card at cardStackLayoutManager.l.f.
 */
package com.dalnolor.haby.android.presentation.mechanics.tinder

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.model.TinderItemEntity
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.yuyakaido.android.cardstackview.Direction
import rd.b_2

class TinderCardStackListener(val fragment: TinderFragment) : b_2 {

    override fun a() {
        return
    }

    override fun c(position: Int) {
        with(fragment) {
            // c sets these flags to false, and d sets them back to true.
            cardStackLayoutManager.k.run {
                h = false
                i = false
            }
            // Any exception is swallowed, so a failed lookup or cast skips the banner and the
            // final send for this position.
            try {
                val it =
                    binding.cardStackView.findViewHolderForAdapterPosition(position) as TinderItem
                val currentCardBinding = it.binding
                // This is true when Left matches bins[0] or Right matches bins[1]; a match marks
                // the item correct and counts it only the first time.
                val isCorrect =
                    viewModel.checkSwipeAnswer(swipeDirection, position)

                // The enum ordinal becomes the drawable level, so the order of the border states
                // must match the levels of the card background.
                if (isCorrect) {
                    (currentCardBinding.firstView as ImageView).background.level =
                        TinderViewModel.TinderItemBorderStates.RIGHT.ordinal
                    binding.layoutAnswerState.background =
                        resources.getDrawable(R.drawable.edt_btn_green)
                    binding.textResult.text = resources.getString(R.string.correct)
                    binding.textResult.setTextColor(
                        resources.getColor(
                            R.color.greenDark
                        )
                    )
                    binding.imageEmotion.setImageResource(R.drawable.ic_happy)
                } else if (isCorrect.not()) {
                    (currentCardBinding.firstView as ImageView).background.level =
                        TinderViewModel.TinderItemBorderStates.WRONG.ordinal
                    binding.layoutAnswerState.background =
                        resources.getDrawable(R.drawable.edt_btn_red)
                    binding.textResult.text = resources.getString(R.string.wrong)
                    binding.textResult.setTextColor(
                        resources.getColor(
                            R.color.redDark
                        )
                    )
                    binding.imageEmotion.setImageResource(R.drawable.ic_very_sad)
                }

                binding.layoutAnswerState.visibility = View.VISIBLE
                // Cancelling the earlier timer gives this banner its full second; otherwise a
                // timer from the previous swipe could hide it early.
                job?.cancel()
                job = startTimer(
                    viewLifecycleOwner.lifecycleScope,
                    duration = 1000L,
                    action = {
                        binding.layoutAnswerState.visibility = View.GONE
                    }
                )
                // With 5 items the last position is 4, and 4 >= 5 - 1 triggers the send; with no
                // items any position triggers it.
                if (position >= viewModel.entity.items.size - 1) {
                    val answers = ArrayList<AnswerItemSchema>()
                    for (item in viewModel.entity.items) {
                        val tinderItem = item as TinderItemEntity
                        // isCorrect is only ever set to true by checkSwipeAnswer, so cards that
                        // never matched their bin are sent with their loaded value.
                        answers.add(AnswerItemSchema(true, tinderItem.isCorrect, tinderItem.answerId))
                    }
                    // d reads this flag and opens the results instead of animating the next card.
                    viewModel.isShowingResults = true
                    viewModel.sendAnswers(answers)
                    viewModel.completeMechanic()
                }
            } catch (e: Exception) {
                // Failures while showing the answer state are ignored
            }
        }
    }

    override fun d() {
        with(fragment) {
            cardStackLayoutManager.k.run {
                h = true
                i = true
            }
            if (viewModel.isShowingResults) {
                openResults()
            } else {
                val it = binding.cardStackView.findViewHolderForAdapterPosition(
                    cardStackLayoutManager.l.f
                ) as TinderItem
                it.startColorAnimation()
            }
        }
    }

    override fun f() {
        return
    }

    override fun i(direction: Direction?) {
        // A null direction is treated as Left.
        fragment.swipeDirection = direction ?: Direction.Left
    }

    override fun l() {
        return
    }
}
