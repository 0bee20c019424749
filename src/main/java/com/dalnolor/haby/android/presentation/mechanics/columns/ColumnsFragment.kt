/*
 * Runs a matching mechanic. One option at a time sits in the options column, and the user picks
 * its match from the answers column. The bindViewModel block is written to run again after each
 * viewModel.refreshState() call. Each run rebuilds or refreshes the item views from
 * viewModel.entity, grades a fresh selection, and animates a graded answer into the options
 * column. After a one-second timer it either moves on to the next option or shows a summary. The
 * answerSubmitted and finished flags on the view model decide which of these steps a run takes.
 */
package com.dalnolor.haby.android.presentation.mechanics.columns

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import app.ui.binding.FragmentMechanicColumnsBinding
import com.dalnolor.haby.android.presentation.extension.startTimer
import com.dalnolor.haby.android.presentation.extension.whenLaidOut
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.DimensionUtils
import viewbinding.viewBinding

class ColumnsFragment: BaseMechanicFragment(R.layout.fragment_mechanic_columns) {

    private val binding by viewBinding(FragmentMechanicColumnsBinding::bind)

    private val viewModel: ColumnsNewViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every pass of this block reads the shared entity, so any state change must be followed
        // by refreshState() to reach the screen.
        bindViewModel(view, savedInstanceState, viewModel) {
            // Between rounds both columns are rebuilt from the entity. While an answer is
            // submitted the existing views are kept, so the graded item can be moved and animated.
            if (!viewModel.answerSubmitted) {
                binding.answersColumn.removeAllViews()
                binding.optionsColumn.removeAllViews()
            }

            // When the column is not empty it already holds the current option, and after grading
            // also the moved answer, so those views are only refreshed.
            if (binding.optionsColumn.childCount == 0) {
                binding.optionsColumn.addView(
                    ColumnItem(
                        requireContext(),
                        viewModel.entity.options[0],
                        null
                    )
                )
            } else {
                binding.optionsColumn.children.forEach {
                    (it as ColumnItem).updateView()
                }
            }

            // Answer views are created once per rebuild. Their callback captures the entity, not
            // the view.
            if (binding.answersColumn.childCount == 0) {
                viewModel.entity.answers.forEach { columnItemEntity ->
                    binding.answersColumn.addView(
                        ColumnItem(
                            requireContext(),
                            columnItemEntity
                        ) select@{ columnItemEntity ->
                            if (viewModel.answerSubmitted) return@select
                            // Selection is exclusive: the tapped answer becomes SELECTED and every
                            // other answer is reset to DEFAULT.
                            viewModel.entity.answers.forEach {
                                if (columnItemEntity.id == it.id) it.state =
                                    ItemStates.SELECTED
                                else it.state = ItemStates.DEFAULT
                            }
                            // This re-runs the block, and the submit branch below then grades the
                            // selection.
                            viewModel.refreshState()
                        }
                    )
                }
            } else {
                // Copy first: answered items are moved out of this column while iterating
                binding.answersColumn.children.toList().forEach {
                    it as ColumnItem
                    it.updateView()

                    // Only a graded answer leaves the answers column. DEFAULT and DISABLE items
                    // stay where they are.
                    if (it.columnItemEntity.state == ItemStates.CORRECT || it.columnItemEntity.state == ItemStates.INCORRECT) {
                        // Read before removeView, because y is relative to the old parent.
                        val currentY = it.y

                        binding.answersColumn.removeView(it)
                        binding.optionsColumn.addView(it)

                        // The view starts offset by its old y plus the scroll view's y and slides
                        // to its new slot. It ends 10dp higher when correct. fillAfter keeps that
                        // end offset after the 300ms run.
                        val animation = TranslateAnimation(
                            0f,
                            0f,
                            currentY + binding.scrollView.y,
                            if (it.columnItemEntity.state == ItemStates.CORRECT) {
                                DimensionUtils.dpToPxFloat(-10f)
                            } else 0f
                        ).apply {
                            repeatMode = 0
                            duration = 300
                            fillAfter = true
                            setAnimationListener(EmptyAnimationListener())
                        }

                        it.startAnimation(animation)

                        if (it.columnItemEntity.state == ItemStates.CORRECT) {
                            // The border height depends on the options column's height minus 18dp,
                            // so it is set in this callback before fading in over 300ms.
                            binding.optionsColumn.whenLaidOut {
                                binding.imageCorrectResultBorder.also {
                                    it.layoutParams = it.layoutParams.apply {
                                        height =binding.optionsColumn.height - DimensionUtils.dpToPx(18)
                                    }

                                    it.animate()
                                        .alpha(1f)
                                        .setDuration(300)
                                        .start()
                                }
                            }
                        }
                    }
                }
            }

            // The condition text is set only once per fragment instance, not on every refresh.
            if (!conditionShown) {
                binding.conditionText.text = viewModel.currentMechanic.schema.condition
                mechanicsViewModel.progressEvent.value = null

                conditionShown = true
            }

            // Reached on the refresh right after the last submission. The graded item animates
            // first, then the summary replaces the columns a second later.
            if (viewModel.finished) {
                startTimer(
                    viewLifecycleOwner.lifecycleScope,
                    1000
                ) {
                    binding.optionsColumn.visibility = View.GONE
                    binding.imageCorrectResultBorder.visibility = View.GONE
                    binding.conditionText.text = getString(R.string.review_screen_subtitle)

                    // Each option is paired with the answerList entry sharing its answerId.
                    // Options without a match get no row.
                    viewModel.optionList.forEach { option ->
                        val correctAnswer = viewModel.answerList.firstOrNull {
                            it.answerId == option.answerId
                        }

                        if (correctAnswer != null) {
                            binding.answersColumn.addView(
                                ColumnOptionView(
                                    requireContext(),
                                    option.label,
                                    correctAnswer.label
                                )
                            )
                        }
                    }

                    showResult(
                        viewModel.correctCount,
                        viewModel.currentItem,
                        viewModel.currentMechanic.schema.acceptability,
                        runDelay = false
                    )
                }
            }

            // While the mechanic is running, a submitted state schedules the next round. Otherwise
            // a new selection is graded.
            if (!viewModel.finished) {
                if (viewModel.answerSubmitted) {
                    // The one-second delay lets the move and border animations be seen before the
                    // round is reset.
                    startTimer(
                        viewLifecycleOwner.lifecycleScope,
                        1000
                    ) {
                        // Hides the border again so the next round starts without it. The next
                        // correct answer fades it back in.
                        binding.imageCorrectResultBorder.alpha = 0f

                        viewModel.answerSubmitted = false

                        // A correct option is dropped. A wrong one is rotated to the end for a
                        // retry. For example, [A,B,C] wrong on A becomes [B,C,A], and then correct
                        // on B becomes [C,A].
                        if (viewModel.entity.options[0].state == ItemStates.CORRECT) {
                            viewModel.entity.options =
                                viewModel.entity.options.toMutableList().apply {
                                    removeAt(0)
                                }
                        } else {
                            val first = viewModel.entity.options[0]

                            viewModel.entity.options =
                                viewModel.entity.options.toMutableList().apply {
                                    removeAt(0)
                                    add(first)
                                }
                        }

                        // Only a correctly matched answer is removed. A wrongly chosen answer
                        // stays available.
                        val correctAnswer =
                            viewModel.entity.answers.firstOrNull { it.state == ItemStates.CORRECT }

                        if (correctAnswer != null) {
                            viewModel.entity.answers =
                                viewModel.entity.answers.toMutableList().apply {
                                    remove(correctAnswer)
                                }
                        }

                        // This clears SELECTED, DISABLE and graded marks so the rebuild shows a
                        // fresh column.
                        viewModel.entity.answers.forEach {
                            it.state = ItemStates.DEFAULT
                        }

                        viewModel.refreshState()
                    }
                } else {
                    // In this branch graded states were reset by the timer, so in practice this
                    // fires when an answer has just been SELECTED.
                    if (viewModel.entity.answers.any {
                            return@any it.state == ItemStates.SELECTED
                                    || it.state == ItemStates.CORRECT
                                    || it.state == ItemStates.INCORRECT
                        }) {
                        // Set before the refresh so the next run keeps the views and animates the
                        // graded item instead of clearing it.
                        viewModel.answerSubmitted = true

                        val selectedAnswer = viewModel.entity.answers.firstOrNull {
                            it.state == ItemStates.SELECTED
                        }!!

                        // The match is decided by comparing the selected answer's answerId with
                        // the current first option's answerId.
                        if (selectedAnswer.answerId == viewModel.entity.options[0].answerId) {
                            selectedAnswer.state = ItemStates.CORRECT

                            viewModel.entity.options[0].state = ItemStates.CORRECT

                            // Only the first attempt at each option, keyed by gapId, is recorded.
                            // A later correct retry does not change its result.
                            if (!viewModel.selectedIndexes.any { it.gapId == viewModel.entity.options[0].id }) {
                                viewModel.selectedIndexes.add(
                                    AnswerItemSchema(
                                        true,
                                        true,
                                        selectedAnswer.answerId,
                                        viewModel.entity.options[0].id
                                    )
                                )
                            }
                        } else {
                            selectedAnswer.state = ItemStates.INCORRECT

                            if (!viewModel.selectedIndexes.any { it.gapId == viewModel.entity.options[0].id }) {
                                viewModel.selectedIndexes.add(
                                    AnswerItemSchema(
                                        true,
                                        false,
                                        selectedAnswer.answerId,
                                        viewModel.entity.options[0].id
                                    )
                                )
                            }
                        }

                        // Unpicked answers are disabled until the timer resets them.
                        viewModel.entity.answers.forEach {
                            if (it.state == ItemStates.DEFAULT) it.state =
                                ItemStates.DISABLE
                        }

                        // With one option left, any submission ends the mechanic, whether right or
                        // wrong.
                        if (viewModel.entity.options.size == 1) {
                            viewModel.finished = true

                            // correctCount counts the options whose first recorded attempt was
                            // correct.
                            viewModel.selectedIndexes.forEach {
                                if (it.answeredCorrectly) viewModel.correctCount++
                            }

                            viewModel.sendResults(viewModel.selectedIndexes, 2)
                        }

                        viewModel.refreshState()
                    }
                }
            }
        }

        // Lets the container animate its own size changes as items move between columns.
        binding.layoutContainer.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        // The border's background level is taken from the enum ordinal of CORRECT.
        binding.imageCorrectResultBorder.background.level =
            ItemStates.CORRECT.ordinal

        mechanicsViewModel.emitResult(false, R.string.base_mechanics_columns_title, null)

        // On cancel, the view model's isAnswerCorrect() result is passed to trackAnswer.
        mechanicsViewModel.onCancel = {
            mechanicsViewModel.trackAnswer(viewModel.isAnswerCorrect())
        }
    }
}
