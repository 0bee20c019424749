/*
 * Shows one trivia question as a list of options and grades the picks when the host calls
 * onCancel. updateUI builds the list once and hands viewModel.entity.items to
 * TriviaOptionsAdapter, so the fragment and the taps change states on the same objects. The first
 * onCancel that finds a pick rewrites each option's state, counts right picks and submits them.
 * Any later onCancel only reports the result through trackAnswer.
 */
package com.dalnolor.haby.android.presentation.mechanics.trivia

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnolor.haby.android.R
import com.dalnolor.haby.android.data.mechanics.mapper.MechanicTypes
import com.dalnolor.haby.android.data.mechanics.model.TriviaItemEntity
import com.dalnolor.haby.android.data.networking.model.AnswerItemSchema
import com.dalnolor.haby.android.data.networking.model.getCurrentLevelId
import com.dalnolor.haby.android.databinding.FragmentTriviaBinding
import com.dalnolor.haby.android.presentation.mechanics.MechanicsHostViewModel
import com.dalnolor.haby.android.presentation.mechanics.common.BaseMechanicFragment
import viewbinding.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class TriviaFragment : BaseMechanicFragment(R.layout.fragment_trivia) {

    val viewModel: TriviaViewModel by viewModel()
    private val binding by viewBinding(FragmentTriviaBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViewModel(view, savedInstanceState, viewModel) {
            updateUI()
        }
        mechanicsViewModel.onCancel = {
            if (viewModel.isAnswered || viewModel.hasSelection().not()) {
                mechanicsViewModel.trackAnswer(viewModel.isAnsweredCorrectly())
            } else {
                // Marking it answered and turning clicks off first stops taps from changing states
                // during and after grading.
                viewModel.isAnswered = true
                (binding.listView.adapter as TriviaOptionsAdapter).clickable = false
                val questionTypeId = viewModel.currentQuestion().question.questionTypeId
                if (questionTypeId == MechanicTypes.TRIVIA.ordinal) {
                    val answerItems = mutableListOf<AnswerItemSchema>()

                    // Each option is copied into answerItems while its SELECTED state can still be
                    // read, and only then regraded. In the other order no option would be reported
                    // as chosen.
                    viewModel.entity.items.forEach { item ->
                        if (item.state == TriviaViewModel.TriviaItemStates.SELECTED
                            || item.isCorrect
                        ) {
                            answerItems.add(
                                AnswerItemSchema(
                                    wasChosen = item.state == TriviaViewModel.TriviaItemStates.SELECTED,
                                    answeredCorrectly = item.state == TriviaViewModel.TriviaItemStates.SELECTED && item.isCorrect,
                                    answerId = item.answerId,
                                )
                            )
                        }

                        // Inactive means REPETITION, or any session but SINGLE whose topic level
                        // id is not 1. For example, SINGLE at level 2 stays active.
                        val isInactiveSession =
                            viewModel.hostViewModel().sessionType == MechanicsHostViewModel.SessionType.REPETITION
                                    || (viewModel.hostViewModel().sessionType != MechanicsHostViewModel.SessionType.SINGLE && viewModel.hostViewModel()
                                .currentTopic.getCurrentLevelId() != 1)
                        // In an inactive session right picks become INACTIVE_RIGHT and wrong ones
                        // INACTIVE_WRONG, and unpicked right options are DISABLED instead of
                        // shown.
                        if (item.state == TriviaViewModel.TriviaItemStates.SELECTED) {
                            if (item.isCorrect) {
                                item.state =
                                    if (isInactiveSession) TriviaViewModel.TriviaItemStates.INACTIVE_RIGHT else TriviaViewModel.TriviaItemStates.RIGHT
                                viewModel.rightCount++
                            } else {
                                item.state =
                                    if (isInactiveSession) TriviaViewModel.TriviaItemStates.INACTIVE_WRONG else TriviaViewModel.TriviaItemStates.WRONG
                            }
                        } else if (item.state == TriviaViewModel.TriviaItemStates.UNSELECTED) {
                            if (item.isCorrect) {
                                item.state =
                                    if (isInactiveSession) TriviaViewModel.TriviaItemStates.DISABLED else TriviaViewModel.TriviaItemStates.ANSWER_RIGHT_UNSELECTED
                            } else {
                                item.state = TriviaViewModel.TriviaItemStates.DISABLED
                            }
                        } else {
                            item.state = TriviaViewModel.TriviaItemStates.DISABLED
                        }
                    }
                    // One wrong pick zeroes rightCount, so the question fails. With 3 right
                    // options, picking 2 of them plus 1 wrong gives 0 * 100 / 3 = 0, while the 2
                    // alone would give 66 against acceptability.
                    if (viewModel.entity.items.any { it.state == TriviaViewModel.TriviaItemStates.WRONG || it.state == TriviaViewModel.TriviaItemStates.INACTIVE_WRONG }) {
                        viewModel.submitAnswers(answerItems, true)
                        viewModel.rightCount = 0
                    } else {
                        viewModel.submitAnswers(answerItems)
                    }
                    viewModel.refreshState()
                } else if (questionTypeId == MechanicTypes.U_QUESTION.ordinal) {
                    // U_QUESTION is not graded here; progress moves one step and the answer counts
                    // as right.
                    mechanicsViewModel.progress += mechanicsViewModel.progressStep
                    mechanicsViewModel.trackAnswer(true)
                }
            }
        }
    }

    private fun updateUI() {
        // A null adapter marks the first run, so set-up and the progressEvent post happen only
        // then.
        if (binding.listView.adapter == null) {
            binding.nameText.text = viewModel.currentQuestion().question.condition
            binding.listView.layoutManager = LinearLayoutManager(requireContext())
            binding.listView.adapter = TriviaOptionsAdapter(
                triviaItems = viewModel.entity.items,
                onClicked = ::onTriviaOptionClicked,
            )

            if (viewModel.entity.assetURL != null) {
                binding.imageTrivia.setImageBitmap(viewModel.assetCache().bitmaps[viewModel.entity.assetURL])
                binding.imageTrivia.isVisible = true
            }

            mechanicsViewModel.progressEvent.postValue(null)
        }

        binding.listView.adapter?.notifyDataSetChanged()

        // Only graded TRIVIA questions show a result, with right picks set against right options.
        if (viewModel.isAnswered
            && viewModel.currentQuestion().question.questionTypeId == MechanicTypes.TRIVIA.ordinal
        ) {
            showResult(
                viewModel.rightCount,
                viewModel.correctCount,
                viewModel.currentQuestion().question.acceptability,
                true
            )
        }
    }

    private fun onTriviaOptionClicked(item: TriviaItemEntity) {
        // Runs after the adapter has flipped the tapped option. The host control is enabled while
        // any option is picked or the question is answered.
        mechanicsViewModel.emitResult(isEnabled = viewModel.hasSelection() || viewModel.isAnswered)

        // The payload decides whether several answers are allowed when present; otherwise more
        // than one right option does.
        val isMultiple = viewModel.entity.uQuestionPayload?.isMultiple
            ?: (viewModel.entity.items.filter { it.isCorrect }
                .size > 1)


        // Single-answer questions reset any other pick, so at most the tapped one stays picked.
        if (isMultiple.not() && viewModel.isAnswered.not()) {
            (binding.listView.adapter as TriviaOptionsAdapter).triviaItems.forEach {
                if (it.state == TriviaViewModel.TriviaItemStates.SELECTED && item.answerId != it.answerId) {
                    it.state = TriviaViewModel.TriviaItemStates.UNSELECTED
                }
            }
            (binding.listView.adapter as TriviaOptionsAdapter).notifyDataSetChanged()
        }
        (binding.listView.adapter as TriviaOptionsAdapter).clickable = viewModel.isAnswered.not()
    }

}
